/*
 * Folds each legacy playback state into the controller's state, deriving the playing, playable and
 * buffering flags and an estimated current position.
 */
package it.jalbedex.app.player.controller

import android.os.SystemClock
import androidx.media3.session.legacy.PlaybackStateCompat
import androidx.media3.session.legacy.PlaybackStateCompat.ACTION_PLAY
import androidx.media3.session.legacy.PlaybackStateCompat.ACTION_PLAY_PAUSE
import androidx.media3.session.legacy.PlaybackStateCompat.STATE_BUFFERING
import androidx.media3.session.legacy.PlaybackStateCompat.STATE_PAUSED
import androidx.media3.session.legacy.PlaybackStateCompat.STATE_PLAYING
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackStateCollector(private val controller: PlayerController) : FlowCollector<PlaybackStateCompat?> {
  override suspend fun emit(value: PlaybackStateCompat?) {
    // A null state leaves the controller's state unchanged.
    value ?: return

    controller.emit {
      // Buffering counts as playing, so isPlaying stays true while playback stalls.
      val isPlaying = value.state == STATE_BUFFERING || value.state == STATE_PLAYING
      // Each bitmask test binds before `&&`, and `&&` binds before `||`, so the state is playable
      // if ACTION_PLAY is offered, or if ACTION_PLAY_PAUSE is offered while paused.
      val canPlay =
        value.actions and ACTION_PLAY != 0L || value.actions and ACTION_PLAY_PAUSE != 0L && value.state == STATE_PAUSED
      val isBuffering = value.state == STATE_BUFFERING
      val position = when {
        value.state == STATE_PLAYING -> {
          // While playing, the stored position is extrapolated by the elapsed time times the
          // speed; for example, 10000 ms last updated 2000 ms ago at speed 1.5 gives 13000 ms.
          // Other states keep the stored position.
          val delta = SystemClock.elapsedRealtime() - value.lastPositionUpdateTime
          (value.position + delta * value.playbackSpeed).toLong()
        }

        else -> value.position
      }
      it.copy(isPlaying = isPlaying, isPlayingEnabled = canPlay, isBuffering = isBuffering, position = position)
    }
  }
}
