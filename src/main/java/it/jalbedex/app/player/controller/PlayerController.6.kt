package it.jalbedex.app.player.controller

import android.content.SharedPreferences
import androidx.media3.session.legacy.PlaybackStateCompat
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.startTime
import it.jalbedex.app.player.PlayerServiceConnection
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Controls playback: starts and ends playback, loads the next media,
 * stops playback and runs the progress job.
 */
@Singleton
class PlayerController(
    private val scope: CoroutineScope,
    private val serviceConnection: PlayerServiceConnection,
    private val prefs: SharedPreferences,
    private val event: MutableSharedFlow<UIEvent<PlayerEvent>>
) {

    private var carConnected = false
    private var progressJob: Job? = null

    private suspend fun play() {
        // Cancels any earlier progress reporter so that only one job reports at a time.
        disposeProgressJob()
        val media = state.media.currentOrPrevious()
        getPlayerSettings()
        // Only book media with an expired audio URL is fetched again; other media plays as it is.
        val reload = media is Media.BookMedia && isAudioUrlExpired(media.book.audio.url)

        val loadingMedia =
            if (media is Media.BookMedia && reload) fetchBookMedia(
                media.id,
                media.abstract.id
            ) else media
        // If the refetch yields nothing, playback does not start and no progress job runs.
        if (loadingMedia == null) return
        sendProgress(loadingMedia)
        startProgressJob(loadingMedia)
        val playbackState = serviceConnection.playbackState
        // Only start when the session allows playing, or toggling from a paused state
        if (playbackState != null &&
            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)
        ) {
            // Reloaded media is started by its id with its own start time instead of resuming the
            // old item.
            if (reload) {
                emit { it.copy(startTime = loadingMedia.toData().value.startTime) }
                serviceConnection.transportControls.playFromMediaId(loadingMedia.id, null)
            } else serviceConnection.transportControls.play()
            event.emit(PlayerEvent.Play.toUIEvent())
        }
    }

    suspend fun end() {
        disposeProgressJob()
        val media = state.media.currentOrPrevious()
        val playerSettings = getPlayerSettings()
        if (media == null) return
        sendProgress(media)
        // A non-empty queue always advances, whatever autoPlay says; an empty queue advances only
        // when autoPlay is on.
        if (prefs.fromJsonKotlinXtoMediaList("playlist_queue").isEmpty()) {
            if (playerSettings.autoPlay) loadNexMedia(media)
            else event.emit(PlayerEvent.AudioEnded(media).toUIEvent())
        } else loadNexMedia(media)
    }

    private suspend fun loadNexMedia(media: Media) {
        val nextMedia = getNextMedia(media)
        if (nextMedia == null) {
            event.emit(PlayerEvent.AudioEnded(media).toUIEvent())
            return
        }
        if (carConnected) event.emit(PlayerEvent.BuildMediaCompat(nextMedia).toUIEvent())
        // Only abstract and article media are loaded here; any other next media gets no AudioEnded
        // event.
        when (nextMedia) {
            is Media.AbstractMedia -> {
                loadAbstract(nextMedia, true, null, false)
                event.emit(PlayerEvent.AudioEnded(media, nextMedia).toUIEvent())
            }

            is Media.ArticleMedia -> {
                loadArticleMedia(nextMedia, true, null, false)
                event.emit(PlayerEvent.AudioEnded(media, nextMedia).toUIEvent())
            }
            else -> Unit
        }
    }

    private suspend fun stop(clearMediaListInAuto: Boolean = true) {
        disposeProgressJob()
        serviceConnection.transportControls.stop()
        emit { it.copy(playerData = LazyData.Empty) }
        event.emit(PlayerEvent.Stop(clearMediaListInAuto).toUIEvent())
    }

    private fun disposeProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    private suspend fun startProgressJob(media: Media) {
        // Settings are read once, so a later change to onlineMode is not seen by a running job.
        val playerSettings = getPlayerSettings()
        // Periodically reports progress while the same media stays current
        progressJob = scope.launchSafe {
            while (true) {
                if (playerSettings.onlineMode) {
                    // Nothing is sent before 30000 ms of position; a null playback state counts as
                    // 0 and the loop keeps waiting.
                    if ((serviceConnection.playbackState?.position ?: 0L) >= 30000L &&
                        media.id == state.media.currentOrPrevious()?.id
                    ) sendProgress(media)
                    else if (media.id != state.media.currentOrPrevious()?.id) break
                } else break
                // Reports come at most once every 30 seconds.
                delay(30000L)
            }
        }
    }

}
