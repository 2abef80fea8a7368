package it.jalbedex.app.player.controller

import android.os.SystemClock
import androidx.media3.session.legacy.PlaybackStateCompat
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.article.progress.SetArticleAudioProgressUseCase
import it.jalbedex.app.domain.usecase.book.SetBookAudioProgressUseCase
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.theupdate.SetTheUpdatesAudioProgressUseCase
import it.jalbedex.app.domain.usecase.user.settings.player.GetPlayerSettingsUseCase
import it.jalbedex.app.domain.usecase.user.settings.player.SavePlayerSettingsUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.getMediaId
import it.jalbedex.app.entity.settings.player.PlayerSettings
import it.jalbedex.app.player.PlayerServiceConnection
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class PlayerController @Inject constructor(
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val savePlayerSettingsUseCase: SavePlayerSettingsUseCase,
    private val setAbstractAudioProgressUseCase: SetAbstractAudioProgressUseCase,
    private val setBookAudioProgressUseCase: SetBookAudioProgressUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase,
    private val setArticleAudioProgressUseCase: SetArticleAudioProgressUseCase,
    private val setTheUpdatesAudioProgressUseCase: SetTheUpdatesAudioProgressUseCase,
    private val serviceConnection: PlayerServiceConnection,
) {
    private val event: MutableSharedFlow<UIEvent<PlayerEvent>> = MutableSharedFlow()

    private val currentProgressTheUpdate: MutableSharedFlow<UIEvent<PlayerTheUpdateEvent>> =
        MutableSharedFlow()

    suspend fun sendProgress(media: Media) {
        // Position is in milliseconds and is stored in whole seconds, so 90500 ms becomes 90;
        // negative values are clamped to 0.
        val currentPosition = state.position / 1000
        when (media) {
            is Media.AbstractMedia -> {
                setAbstractAudioProgressUseCase(
                    abstractDetail = media.abstractDetail,
                    position = currentPosition.coerceAtLeast(0).toInt()
                )
            }

            is Media.BookMedia -> {
                setBookAudioProgressUseCase(
                    id = media.id,
                    position = currentPosition.coerceAtLeast(0)
                )
            }

            is Media.ArticleMedia -> {
                setArticleAudioProgressUseCase(
                    article = media.article,
                    position = currentPosition.toInt().coerceAtLeast(0)
                )
            }

            is Media.TheUpdateMedia -> {
                setTheUpdatesAudioProgressUseCase(
                    id = media.id,
                    position = currentPosition.coerceAtLeast(0).toInt()
                )?.also {
                    // The progress event is emitted only when the saved update differs from the
                    // last one announced, so repeated saves for the same update stay silent.
                    if (currentTheUpdateId == media.id) return@also
                    currentTheUpdateId = media.id
                    currentProgressTheUpdate.emit(
                        PlayerTheUpdateEvent.ChangeCurrentProgress(it, currentTheUpdateId).toUIEvent()
                    )
                }
            }

            else -> Unit
        }
    }

    private suspend fun getPlayerSettings(): PlayerSettings {
        // Settings are fetched once and then served from state.
        return state.settings ?: run {
            getPlayerSettingsUseCase().also { settings ->
                emit { it.copy(settings = settings) }
            }
        }
    }

    private suspend fun setAutoPlay(autoPlay: Boolean) {
        val newSettings = state.settings?.copy(autoPlay = autoPlay)
        // Nothing is saved while settings are still unloaded.
        newSettings?.let { savePlayerSettingsUseCase(it) }
        emit { it.copy(settings = newSettings) }
        if (autoPlay) {
            logAnalyticsEventUseCase(
                AnalyticsEvent.QueueAutoplayEnabled,
                EAnalyticsProvider.ALL
            )
        } else {
            logAnalyticsEventUseCase(
                AnalyticsEvent.QueueAutoplayDisabled,
                EAnalyticsProvider.ALL
            )
        }
    }

    suspend fun setMedia(
        media: Media,
        playWhenReady: Boolean = false,
        startTime: Long? = null,
        isExpired: Boolean = false
    ) {
        // Play flags are stored even when no play command follows.
        emit { it.copy(playWhenReady = playWhenReady, startTime = startTime) }
        serviceConnection.playMedia(media = media)
        when {
            isExpired -> {
                // Expired media is always restarted, even if it is the same item.
                serviceConnection.transportControls.playFromMediaId(media.id, null)
            }

            // Playback restarts only when the media differs from the current or previous one, so
            // reopening the same item keeps its position.
            media.getMediaId() != state.media.currentOrPrevious()?.getMediaId() -> {
                serviceConnection.transportControls.playFromMediaId(media.id, null)
            }
        }
        restartJobAndMedia(media, playWhenReady)
    }

    suspend fun restartJobAndMedia(
        media: Media,
        playWhenReady: Boolean = false,
    ) {
        // The progress job is restarted only for immediate playback; otherwise any running job is
        // left alone.
        if (playWhenReady) {
            // The old job is disposed first so only one job runs.
            disposeProgressJob()
            startProgressJob(media)
        }
    }

    suspend fun setCurrentMedia(media: Media) {
        setCurrentMediaUseCase(media)
    }

    private fun setDuration(duration: Long) {
        emit { it.copy(duration = duration) }
    }

    // Polls the playback position once per second, calling itself again after each delay.
    private suspend fun updatePositionLoop() {
        // While playing, the position is extrapolated from the last report: 10000 ms plus 1500 ms
        // elapsed at speed 1.5 gives 12250 ms.
        val position = serviceConnection.playbackState?.let { playbackState ->
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // Extrapolate from the last reported position while playing.
                val timeDelta =
                    SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
            } else {
                // When not playing, the reported position is used as is.
                playbackState.position
            }
        }
        position?.also { newPosition ->
            if (newPosition != state.position) {
                emit { it.copy(position = newPosition) }
            }
        }
        delay(1000L)
        updatePositionLoop()
    }

    companion object {
        /**
         * Kept in the companion object, so the last announced update id lasts as long as the class
         * is loaded.
         */
        private var currentTheUpdateId: String? = null
    }
}
