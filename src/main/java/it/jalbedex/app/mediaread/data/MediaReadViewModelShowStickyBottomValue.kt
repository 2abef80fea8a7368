/*
 * Returns a copy with showStickyBottom set to the passed flag and the other fields unchanged.
 */
package it.jalbedex.app.mediaread.data

internal fun showStickyBottomValue(
    state: MediaReadState,
    showStickyBottom: Boolean,
): MediaReadState = state.copy(showStickyBottom = showStickyBottom)
