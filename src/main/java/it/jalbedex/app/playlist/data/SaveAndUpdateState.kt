/*
 * Replaces the queue and autoplay lists, and stores the total list with later entries that repeat
 * a media id dropped.
 */
package it.jalbedex.app.playlist.data

internal fun saveAndUpdateState(
    state: PlaylistState,
    queue: List<MediaItem>,
    autoplay: List<MediaItem>,
    list: List<MediaItem>
) = state.copy(
    mediaListQueue = queue,
    mediaListAutoplay = autoplay,
    totalMediaList = list.distinctBy { it.media.id }
)
