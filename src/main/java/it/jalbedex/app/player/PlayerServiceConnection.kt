/*
 * Lets callers watch the playback state and current media as state flows and send playback
 * commands; playMedia only hands the media to the media source.
 */
package it.jalbedex.app.player

import androidx.media3.session.legacy.PlaybackStateCompat
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface that describes the API to communicate to a [android.media.browse.MediaBrowserService].
 */
interface PlayerServiceConnection {
    val currentPlayingMediaStateFlow: StateFlow<Media?>
    val playbackStateFlow: StateFlow<PlaybackStateCompat?>
    /**
     * Latest value of playbackStateFlow; null until the session reports a state.
     */
    val playbackState: PlaybackStateCompat?
    val transportControls: PlayerTransportControls

    fun playMedia(media: Media)
}
