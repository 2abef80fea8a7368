/*
 * Defines the closed set of playlist events, several carrying both the queue and autoplay lists of
 * MediaItem; being sealed, a when over it can cover every case without an else branch.
 */
package it.jalbedex.app.playlist.data

sealed class PlaylistAction {

    data object ScreenViewed : PlaylistAction()

    /**
     * Pairs the single item being toggled with both lists, so a handler needs no other state.
     */
    data class ToggleMediaItem(
        val mediaItem: MediaItem,
        val mediaQueueItemList: List<MediaItem>,
        val mediaAutoplayItemList: List<MediaItem>,
    ) : PlaylistAction()
    data class RemoveMedias(
        val mediaQueueItemList: List<MediaItem>,
        val mediaAutoplayItemList: List<MediaItem>,
    ): PlaylistAction()
    data class AddMediasInQueue(
        val mediaQueueItemList: List<MediaItem>,
        val mediaAutoplayItemList: List<MediaItem>,
    ): PlaylistAction()

    /**
     * Adds totalPlayList beside the two separate lists.
     */
    data class UpdatePlaylist(
        val mediaQueueItemList: List<MediaItem>,
        val mediaAutoplayItemList: List<MediaItem>,
        val totalPlayList: List<MediaItem>
    ): PlaylistAction()

    data class OnError(val error: Exception) : PlaylistAction()

    data object DeleteQueue : PlaylistAction()

    data object SendAnalyticsElementMovedInQueue : PlaylistAction()

    data object Close : PlaylistAction()
}
