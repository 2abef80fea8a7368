/*
 * Stores the given sourceUrl, even when it is null, in a copy of the state.
 */
package it.jalbedex.app.mediaread.data

internal fun setSourceUrlValue(
    state: MediaReadState,
    sourceUrl: String?,
): MediaReadState = state.copy(sourceUrl = sourceUrl)
