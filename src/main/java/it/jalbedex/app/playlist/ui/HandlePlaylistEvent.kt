/*
 * Routes a PlaylistEvent to changes in three playlist states: the full list, the queue and the
 * autoplay list. ToggleMediaList writes all three states directly during the call. Delete, remove
 * and add-from-suggested hand their work to PlayListUtils inside launchSafe on the given
 * coroutineScope. Event types without a branch here leave every state as it was.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.runtime.MutableState

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.PlayListUtils
import it.jalbedex.app.playlist.data.PlaylistEvent

import kotlinx.coroutines.CoroutineScope

suspend fun handlePlaylistEvent(
    playlistEvent: PlaylistEvent,
    coroutineScope: CoroutineScope,
    totalListState: MutableState<List<MediaItem>>,
    mediaListQueueState: MutableState<List<MediaItem>>,
    mediaListAutoplayState: MutableState<List<MediaItem>>
) {
    when (playlistEvent) {
        is PlaylistEvent.DeleteQueue -> {
            // Only the queue and full-list states go to deleteQueue; the autoplay state is not
            // passed.
            coroutineScope.launchSafe {
                PlayListUtils.deleteQueue(mediaListQueueState, totalListState)
            }
        }

        is PlaylistEvent.ToggleMediaList -> {
            totalListState.value = playlistEvent.toggleMediaList
            mediaListQueueState.value = playlistEvent.mediaQueueList
            mediaListAutoplayState.value = playlistEvent.mediaAutoplayQueueList
        }

        is PlaylistEvent.RemoveMediasFromList -> {
            coroutineScope.launchSafe {
                // The event's toggleMediaList is the list given for removal, alongside all three
                // states.
                PlayListUtils.removeMediasFromList(
                    mediaListQueueState, playlistEvent.toggleMediaList, mediaListAutoplayState, totalListState
                )
            }
        }

        is PlaylistEvent.AddMediasFromSuggestedInQueue -> {
            coroutineScope.launchSafe {
                PlayListUtils.addMediasFromSuggestedInQueue(
                    mediaListQueueState, mediaListAutoplayState, playlistEvent.mediaQueueList,
                    playlistEvent.mediaAutoplayQueueList, totalListState, playlistEvent.toggleMediaList
                )
            }
        }
    }
}
