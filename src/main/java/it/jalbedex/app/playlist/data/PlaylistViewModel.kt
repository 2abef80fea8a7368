/*
 * Holds the playlist screen state and turns user actions into state changes, saved lists and
 * one-shot UI events. On creation it loads the queue and autoplay lists stored as JSON in
 * SharedPreferences and builds one combined list with a fake divider item between the two parts.
 * It also starts collecting current-media updates. dispatch starts a coroutine for each action,
 * and the handlers work on the lists carried by the action, not on stored state. They write
 * changed lists back under "playlist_queue" and "playlist_autoplay" and emit PlaylistEvent values.
 * Every state change goes through emit, which applies a reducer while holding the injected mutex.
 */
package it.jalbedex.app.playlist.data

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.playlist.PlayerEventManager
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PlaylistViewModel @Inject constructor(
    private val errorMapper: ErrorMapper,
    private val prefs: SharedPreferences,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val logErrorUseCase: LogErrorUseCase,
    private val playerEventManager: PlayerEventManager,
) : ViewModel() {

    /**
     * Holds the screen state; onMediaItemPlayed reads its oldMedia to decide whether the player is
     * told about a new item.
     */
    private val mutableStateFlow = MutableStateFlow(PlaylistState())
    val stateFlow: StateFlow<PlaylistState> = mutableStateFlow.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late gets the most recent event again.
     */
    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<PlaylistEvent>>(replay = 1)
    val playListEventFlow: SharedFlow<UIEvent<PlaylistEvent>> = mutableEventSharedFlow.asSharedFlow()

    init {
        viewModelScope.launchSafe {
            // Keeps oldMedia tracking the current media and reports each newly played one through
            // onMediaItemPlayed.
            getCurrentMediaUpdatesUseCase().collect(PlaylistMediaCollector(this@PlaylistViewModel))
        }

        // Runs in its own coroutine, so init returns without waiting for the saved lists to load.
        saveAndUpdateStateList()
    }

    /**
     * Reading the current value and writing the reducer's result both happen under the lock, so
     * two concurrent updates cannot start from the same value and lose one change. The reducer
     * runs while the lock is held, and kotlinx Mutex is not reentrant, so a reducer must not call
     * emit itself.
     */
    internal suspend fun emit(update: suspend PlaylistState.() -> PlaylistState) {
        mutex.withLock {
            mutableStateFlow.emit(mutableStateFlow.value.update())
        }
    }

    private fun saveAndUpdateStateList() {
        viewModelScope.launchSafe {
            val previousQueueList =
                fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
            val previousAutoplayList =
                fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")

            // Restored items always start unselected; the isAutoplay flag records which saved list
            // an item came from.
            val queueItemList = previousQueueList.map { media ->
                MediaItem(
                    isSelected = false,
                    media = media,
                    isAutoplay = false,
                )
            }
            val autoplayItemList = previousAutoplayList.map { media ->
                MediaItem(
                    isSelected = false,
                    media = media,
                    isAutoplay = true,
                )
            }

            // The divider is a fake item built on Media.mock(). It separates the queue from the
            // autoplay items. For example, 2 queue items and 3 autoplay items give a combined list
            // of 6, with the divider at index 2.
            val mediaDivider = MediaItem(
                isSelected = false,
                media = Media.mock(),
                isFake = true,
                isAutoplay = false,
            )

            val totalPlaylist = queueItemList + listOf(mediaDivider) + autoplayItemList

            emit { saveAndUpdateState(this, queueItemList, autoplayItemList, totalPlaylist) }
        }
    }

    private suspend fun toggleMediaItem(
        mediaItem: MediaItem,
        mediaQueueItemList: List<MediaItem>,
        mediaAutoplayItemList: List<MediaItem>,
    ) {
        // Flips isSelected on every item whose media id matches. If the same id is in both lists,
        // it flips in both.
        val newQueue = mediaQueueItemList.map { currentItem ->
            if (currentItem.media.id == mediaItem.media.id) {
                currentItem.copy(isSelected = currentItem.isSelected.not())
            } else {
                currentItem
            }
        }
        val newAutoplay = mediaAutoplayItemList.map { currentItem ->
            if (currentItem.media.id == mediaItem.media.id) {
                currentItem.copy(isSelected = currentItem.isSelected.not())
            } else {
                currentItem
            }
        }

        val isQueueSelected = newQueue.map { it.isSelected }.any { it == true }
        val isAutoplaySelected = newAutoplay.map { it.isSelected }.any { it == true }

        // The first branch reduces to isQueueSelected. Any selected queue item therefore gives
        // ShowOneButton, whatever autoplay holds. ShowTwoButton appears only when autoplay alone
        // has a selection, for example no queue item and one autoplay item selected. With nothing
        // selected the button is hidden.
        val buttonToShow = when {
            isAutoplaySelected && isQueueSelected || isQueueSelected -> ShowButton.ShowOneButton
            isAutoplaySelected && isQueueSelected.not() -> ShowButton.ShowTwoButton
            else -> ShowButton.Hide
        }

        // Only the button choice goes into state. The toggled lists leave through the event below,
        // so later actions must carry them back in.
        emit { toggleMediaItemState(this, buttonToShow) }

        val mediaDivider = MediaItem(
            isSelected = false,
            media = Media.mock(),
            isFake = true,
            isAutoplay = false,
        )

        val totalPlaylist = newQueue + listOf(mediaDivider) + newAutoplay

        mutableEventSharedFlow.emit(
            UIEvent(
                value = PlaylistEvent.ToggleMediaList(
                    toggleMediaList = totalPlaylist,
                    mediaQueueList = newQueue,
                    mediaAutoplayQueueList = newAutoplay,
                ),
            ),
        )
    }

    /**
     * Called for each newly played media, as the collector in init notes. The removal event is
     * sent before the oldMedia check, so it is emitted even when the player is not updated.
     */
    internal suspend fun onMediaItemPlayed(
        mediaItem: MediaItem,
        totalPlayList: List<MediaItem>,
    ) {

        // If no id matches, this is null. The event then holds no entry, and the player receives a
        // null new media.
        val mediaToBeRemoved = totalPlayList.firstOrNull { currentItem ->
            currentItem.media.id == mediaItem.media.id
        }

        mutableEventSharedFlow.emit(
            UIEvent(
                value = PlaylistEvent.RemoveMediasFromList(
                    toggleMediaList = listOfNotNull(mediaToBeRemoved),
                ),
            ),
        )

        // Without an oldMedia in state, the method returns before the player call.
        val oldMedia = stateFlow.value.oldMedia ?: return
        val newMedia = mediaToBeRemoved?.media

        playerEventManager.updatePlayerAudio(
            oldMedia, newMedia
        )
    }

    /**
     * Saves only the Media of each item, so selection and autoplay flags are not stored. apply()
     * commits to disk asynchronously.
     */
    private suspend fun updatePlaylist(
        mediaQueueItemList: List<MediaItem>,
        mediaAutoplayItemList: List<MediaItem>,
        totalPlaylist: List<MediaItem>,
    ) {
        val newQueue = mediaQueueItemList.map { it.media }
        val queueJson = Json.encodeToString(newQueue)
        prefs.edit().putString("playlist_queue", queueJson).apply()

        val newAutoplay = mediaAutoplayItemList.map { it.media }
        val autoplayJson = Json.encodeToString(newAutoplay)
        prefs.edit().putString("playlist_autoplay", autoplayJson).apply()

        // The state update runs in a separate coroutine, so this method can return before it
        // happens. totalPlaylist is used as given, not rebuilt from the two lists.
        viewModelScope.launchSafe {
            emit { updatePlaylistState(this, totalPlaylist) }
        }
    }

    /**
     * Logs the analytics event and emits DeleteQueue; it changes neither the preferences nor the
     * state.
     */
    private suspend fun deleteQueue() {
        logAnalyticsEventUseCase(
            event = AnalyticsEvent.ElementRemovedFromQueue,
            provider = arrayOf(EAnalyticsProvider.ALL),
        )
        mutableEventSharedFlow.emit(
            UIEvent(
                value = PlaylistEvent.DeleteQueue(Unit),
            ),
        )
    }

    private suspend fun removeMedias(
        mediaQueueItemList: List<MediaItem>,
        mediaAutoplayItemList: List<MediaItem>,
    ) {
        val mediasTobeRemoved = mediaQueueItemList.filter {
            it.isSelected
        }

        val medisFromAutoPlaySelected = mediaAutoplayItemList.filter {
            it.isSelected
        }


        // minus with a set drops every item equal to a selected one. For example, queue [A, B, C]
        // with B selected becomes [A, C].
        val newQueue = mediaQueueItemList.toMutableList().minus(
            mediasTobeRemoved.toSet(),
        )
        val newAutoplay = mediaAutoplayItemList.toMutableList().minus(
            medisFromAutoPlaySelected.toSet(),
        )

        val newQueueJson = newQueue.map { media ->
            media.media
        }
        val queueJson = Json.encodeToString(newQueueJson)
        prefs.edit().putString("playlist_queue", queueJson).apply()

        val newAutoplayJson = newAutoplay.map { media ->
            media.media
        }
        val autoplayJson = Json.encodeToString(newAutoplayJson)
        prefs.edit().putString("playlist_autoplay", autoplayJson).apply()

        // The state change only hides the button. The combined list is not rebuilt here, and the
        // event lists the removed items from both parts.
        emit { hideButtonAfterRemovingMedias(this) }

        logAnalyticsEventUseCase(
            event = AnalyticsEvent.ElementRemovedFromQueue,
            provider = arrayOf(EAnalyticsProvider.ALL),
        )
        mutableEventSharedFlow.emit(
            UIEvent(
                value = PlaylistEvent.RemoveMediasFromList(
                    mediasTobeRemoved + medisFromAutoPlaySelected,
                ),
            ),
        )
    }

    private suspend fun addMediasInQueue(
        mediaQueueItemList: List<MediaItem>,
        mediaAutoplayItemList: List<MediaItem>,
    ) {

        // Only selected autoplay items move to the queue.
        val suggestedToQueue = mediaAutoplayItemList.filter { it.isSelected }

        // Moved items are reset to unselected and non-autoplay and appended to the end of the
        // queue, and toSet drops duplicates among them. For example, queue [A] and autoplay [X, Y,
        // Z], with X and Z selected, give the queue [A, X, Z].
        val newQueue =
            mediaQueueItemList + suggestedToQueue.map { it.copy(isSelected = false, isAutoplay = false) }.toSet()
        // Items are removed by equality with their original selected copies, not the reset ones.
        // In the example the autoplay list becomes [Y], and the combined list becomes [A, X, Z,
        // divider, Y].
        val newAutoplay = mediaAutoplayItemList - suggestedToQueue.toSet()

        val newQueueJson = newQueue.map { media ->
            media.media
        }
        val queueJson = Json.encodeToString(newQueueJson)
        prefs.edit().putString("playlist_queue", queueJson).apply()

        val newAutoplayJson = newAutoplay.map { it.media }
        val autoplayJson = Json.encodeToString(newAutoplayJson)
        prefs.edit().putString("playlist_autoplay", autoplayJson).apply()

        val mediaDivider = MediaItem(
            isSelected = false,
            media = Media.mock(),
            isFake = true,
            isAutoplay = false,
        )

        val totalPlaylist = newQueue + listOf(mediaDivider) + newAutoplay

        emit { hideButtonAfterAddingMedias(this) }

        logAnalyticsEventUseCase(
            event = AnalyticsEvent.ElementMovedInQueue,
            provider = arrayOf(EAnalyticsProvider.ALL),
        )
        // mediaQueueList carries the whole new queue, not only the items moved from autoplay.
        mutableEventSharedFlow.emit(
            UIEvent(
                value = PlaylistEvent.AddMediasFromSuggestedInQueue(
                    mediaQueueList = newQueue,
                    mediaAutoplayQueueList = newAutoplay,
                    toggleMediaList = totalPlaylist,
                ),
            ),
        )
    }

    /**
     * Records the screen view, then the queue-viewed analytics event.
     */
    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.Playlist)
        logAnalyticsEventUseCase(
            event = AnalyticsEvent.QueueViewed,
            provider = arrayOf(EAnalyticsProvider.ALL),
        )
    }

    /**
     * Each branch starts its own coroutine, so quickly dispatched actions are ordered only as far
     * as the mutex in emit orders state writes. Their preference writes and events can interleave.
     */
    fun dispatch(action: PlaylistAction) {
        when (action) {
            is PlaylistAction.ToggleMediaItem -> viewModelScope.launchSafe {
                toggleMediaItem(
                    mediaAutoplayItemList = action.mediaAutoplayItemList,
                    mediaItem = action.mediaItem,
                    mediaQueueItemList = action.mediaQueueItemList,
                )
            }

            is PlaylistAction.UpdatePlaylist -> viewModelScope.launchSafe {
                updatePlaylist(
                    mediaQueueItemList = action.mediaQueueItemList,
                    mediaAutoplayItemList = action.mediaAutoplayItemList,
                    totalPlaylist = action.totalPlayList,
                )
            }

            PlaylistAction.DeleteQueue -> viewModelScope.launchSafe {
                deleteQueue()
            }

            PlaylistAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }

            is PlaylistAction.OnError -> viewModelScope.launchSafe {
                // Errors from the screen are sent to the Sentry tracker.
                logErrorUseCase(
                    action.error,
                    ErrorTrackerPlatform.Sentry,
                )
            }

            is PlaylistAction.RemoveMedias -> viewModelScope.launchSafe {
                removeMedias(
                    mediaQueueItemList = action.mediaQueueItemList,
                    mediaAutoplayItemList = action.mediaAutoplayItemList,
                )
            }

            is PlaylistAction.AddMediasInQueue -> viewModelScope.launchSafe {
                addMediasInQueue(
                    mediaQueueItemList = action.mediaQueueItemList,
                    mediaAutoplayItemList = action.mediaAutoplayItemList,
                )
            }

            PlaylistAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreenViewed()
            }

            // Only logs analytics; the reordering itself is not handled here.
            PlaylistAction.SendAnalyticsElementMovedInQueue -> viewModelScope.launchSafe {
                logAnalyticsEventUseCase(
                    event = AnalyticsEvent.ElementMovedInQueue,
                    provider = arrayOf(EAnalyticsProvider.ALL),
                )
            }
        }
    }

}
