/*
 * Returns a copy of the state with showButton set to Hide.
 */
package it.jalbedex.app.playlist.data

internal fun hideButtonAfterRemovingMedias(state: PlaylistState) = state.copy(
    showButton = ShowButton.Hide
)
