package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * With a single instance, every caller shares the same scope and event flow, so the auto media
 * events emitted below reach all collectors of that flow.
 */
@Singleton
class PlayerController constructor(
    private val scope: CoroutineScope,
    private val navigationManager: NavigationManager,
    private val event: MutableSharedFlow<UIEvent<PlayerEvent>>
) {

    /**
     * Each action is launched as its own coroutine in scope, and dispatch returns at once.
     * Consecutive dispatches, such as Play then Pause, are therefore not guaranteed to finish in
     * the order they were called.
     */
    fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.LoadMedia -> scope.launchAction(
                loadMedia(
                    action.media,
                    action.playWhenReady,
                    action.startTime,
                    action.callRecommendedApi
                )
            )

            is PlayerAction.LoadMediaById -> scope.launchAction(
                loadMediaById(
                    action.mediaId,
                    action.playWhenReady,
                    action.callRecommendedApi
                )
            )

            is PlayerAction.GetNextMedias -> scope.launchAction(loadNextMedias(action.currentMedia, action.callRecommendedApi))

            // Nothing is launched when there is no refresh to run
            PlayerAction.RefreshNextMedias -> refreshNextMedias()?.let { scope.launchAction(it) }

            PlayerAction.Stop -> scope.launchSafe { stop() }

            PlayerAction.Play -> scope.launchSafe { play() }

            PlayerAction.Pause -> scope.launchSafe { pause() }

            is PlayerAction.End -> scope.launchSafe { end() }

            is PlayerAction.SetAutoPlay -> scope.launchSafe { setAutoPlay(action.autoPlay) }

            is PlayerAction.SetDuration -> scope.launchSafe { setDuration(action.duration) }

            is PlayerAction.SeekToFraction -> scope.launchSafe { seekToFraction(action.fraction) }

            is PlayerAction.SetSpeed -> scope.launchSafe { setSpeed(action.speed) }

            is PlayerAction.FastForward -> scope.launchSafe { fastForward(action.seconds) }

            is PlayerAction.Rewind -> scope.launchSafe { rewind(action.seconds) }

            PlayerAction.OpenPlayList -> scope.launchSafe {
                // Navigation is launched like the other actions, so it happens only after dispatch
                // has returned.
                navigationManager.navigate(AppDirections.Playlists.destination(delay = 1000L))
            }

            is PlayerAction.AddMediaForAuto -> scope.launchSafe { event.emit(PlayerEvent.LoadDataAuto(action.media).toUIEvent()) }

            is PlayerAction.RemoveMediaForAuto -> scope.launchSafe { event.emit(PlayerEvent.RemoveDataAuto(action.media).toUIEvent()) }
        }
    }

    companion object
}
