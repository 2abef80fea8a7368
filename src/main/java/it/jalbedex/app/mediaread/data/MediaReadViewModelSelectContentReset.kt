/*
 * Returns a copy of the state with showSheetByUrl set to false and every other field left as it
 * was.
 */
package it.jalbedex.app.mediaread.data

internal fun selectContentReset(state: MediaReadState): MediaReadState = state.copy(
    showSheetByUrl = false,
)
