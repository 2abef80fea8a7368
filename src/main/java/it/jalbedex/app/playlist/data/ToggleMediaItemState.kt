/*
 * Returns a copy of the state with only showButton replaced by the given value.
 */
package it.jalbedex.app.playlist.data

internal fun toggleMediaItemState(
    state: PlaylistState,
    showButton: ShowButton
) = state.copy(
    showButton = showButton
)
