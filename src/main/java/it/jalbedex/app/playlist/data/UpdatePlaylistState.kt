/*
 * Returns a copy of the state with totalMediaList replaced as given, keeping any duplicates.
 */
package it.jalbedex.app.playlist.data

internal fun updatePlaylistState(
    state: PlaylistState,
    list: List<MediaItem>
) = state.copy(
    totalMediaList = list
)
