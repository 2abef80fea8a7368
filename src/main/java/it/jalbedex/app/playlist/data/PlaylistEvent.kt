/*
 * Sealed playlist actions, each carrying the media lists it acts on, so a when over them can be
 * exhaustive.
 */
package it.jalbedex.app.playlist.data

sealed class PlaylistEvent {
    data class ToggleMediaList(val toggleMediaList: List<MediaItem>, val mediaQueueList: List<MediaItem>, val mediaAutoplayQueueList: List<MediaItem>) : PlaylistEvent()
    /**
     * The lists come in a different order than in ToggleMediaList, so pass them by name.
     */
    data class AddMediasFromSuggestedInQueue(val mediaQueueList: List<MediaItem>, val mediaAutoplayQueueList: List<MediaItem>, val toggleMediaList: List<MediaItem>) : PlaylistEvent()
    data class RemoveMediasFromList(val toggleMediaList: List<MediaItem>) : PlaylistEvent()
    data class DeleteQueue(val delete: Unit) : PlaylistEvent()
}
