/*
 * Implements PlayerServiceConnection with in-memory state flows and no real player. The playback
 * state starts at STATE_NONE with position 0 and speed 0. The transport controls' play, pause and
 * stop each replace it with a new PLAYING, PAUSED or STOPPED state, and playbackStateFlow exposes
 * the latest one. The current media flow stays null because nothing writes to it, and playMedia,
 * seekTo, playFromMediaId and setPlaybackSpeed leave all state unchanged.
 */
package it.jalbedex.app.common.compose.preview

import android.os.Bundle

import androidx.media3.session.legacy.PlaybackStateCompat

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.player.PlayerServiceConnection
import it.jalbedex.app.player.PlayerTransportControls

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FakePlayerServiceConnection : PlayerServiceConnection {
    private val _playbackStateFlow = MutableStateFlow(
        PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build()
    )

    override val playbackStateFlow: StateFlow<PlaybackStateCompat>
        get() = _playbackStateFlow

    /**
     * Reads the flow's current value, so it matches whatever play, pause or stop last set.
     */
    override val playbackState: PlaybackStateCompat
        get() = _playbackStateFlow.value

    private val _currentPlayingMediaStateFlow = MutableStateFlow<Media?>(null)
    override val currentPlayingMediaStateFlow: StateFlow<Media?>
        get() = _currentPlayingMediaStateFlow

    override fun playMedia(media: Media) {
        // no-op
    }

    private val _transportControls: PlayerTransportControls = object : PlayerTransportControls {
        override fun play() {
            // Speed 1f marks normal playback; the position stays 0 because seekTo stores nothing.
            _playbackStateFlow.value = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f)
                .build()
        }

        override fun pause() {
            _playbackStateFlow.value = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0f)
                .build()
        }

        override fun stop() {
            _playbackStateFlow.value = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, 0, 0f)
                .build()
        }

        override fun seekTo(pos: Long) {
            // no-op
        }

        override fun playFromMediaId(mediaId: String, extras: Bundle?) {
            // no-op
        }

        override fun setPlaybackSpeed(speed: Float) {
            // no-op
        }
    }

    override val transportControls: PlayerTransportControls
        get() = _transportControls
}
