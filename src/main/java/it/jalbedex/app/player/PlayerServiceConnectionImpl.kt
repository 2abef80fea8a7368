package it.jalbedex.app.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.media3.session.legacy.MediaBrowserCompat
import androidx.media3.session.legacy.MediaControllerCompat
import androidx.media3.session.legacy.MediaMetadataCompat
import androidx.media3.session.legacy.PlaybackStateCompat
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource
import it.jalbedex.app.player.service.PlayerService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Connects a [MediaBrowserCompat] to the [PlayerService] and exposes
 * the controls and state of the playback.
 */
class PlayerServiceConnectionImpl(
    context: Context,
    private val mediaSource: JalbeDexMediaSource
) : PlayerServiceConnection {

    private var isConnected = false
    /**
     * Assigned in onConnected, each time with a new MediaControllerCallback. It is never reset
     * afterwards.
     */
    lateinit var mediaController: MediaControllerCompat

    private val playbackStateMutableStateFlow: MutableStateFlow<PlaybackStateCompat?> =
        MutableStateFlow(null)
    override val playbackStateFlow: StateFlow<PlaybackStateCompat?> =
        playbackStateMutableStateFlow.asStateFlow()

    private val currentPlayingMediaMutableStateFlow: MutableStateFlow<Media?> =
        MutableStateFlow(null)
    override val currentPlayingMediaStateFlow: StateFlow<Media?> =
        currentPlayingMediaMutableStateFlow.asStateFlow()

    override val playbackState: PlaybackStateCompat? get() = playbackStateMutableStateFlow.value

    override fun playMedia(media: Media) {
        mediaSource.setMedia(media)
    }

    // Commands are ignored until the media controller has been created on connection
    override val transportControls: PlayerTransportControls = object : PlayerTransportControls {
        override fun play() {
            if (::mediaController.isInitialized) mediaController.transportControls.play()
        }

        override fun pause() {
            if (::mediaController.isInitialized) mediaController.transportControls.pause()
        }

        override fun stop() {
            if (::mediaController.isInitialized) mediaController.transportControls.stop()
        }

        override fun playFromMediaId(mediaId: String, extras: Bundle?) {
            if (::mediaController.isInitialized) mediaController.transportControls.playFromMediaId(mediaId, extras)
        }

        override fun seekTo(pos: Long) {
            if (::mediaController.isInitialized) mediaController.transportControls.seekTo(pos)
        }

        override fun setPlaybackSpeed(speed: Float) {
            if (::mediaController.isInitialized) mediaController.transportControls.setPlaybackSpeed(speed)
        }
    }

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)
    /**
     * This must come after mediaBrowserConnectionCallback, which it receives while being built.
     * connect() runs inside this initializer, so connecting starts as soon as the object exists.
     */
    private val mediaBrowser =
        MediaBrowserCompat(
            context,
            ComponentName(context, PlayerService::class.java),
            mediaBrowserConnectionCallback,
            null
        ).apply { connect() }

    /**
     * Connection callback that creates the media controller and registers its callback once connected.
     */
    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        /**
         * Invoked after [MediaBrowserCompat.connect] when the request has successfully
         * completed.
         */
        override fun onConnected() {
            super.onConnected()
            // The flag is set before the controller exists. sessionToken is read here because it
            // belongs to the established connection.
            isConnected = true
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
        }

        /**
         * Invoked when the client is disconnected from the media browser.
         */
        override fun onConnectionSuspended() {
            super.onConnectionSuspended()
            isConnected = false
        }

        /**
         * Invoked when the connection to the media browser failed.
         */
        override fun onConnectionFailed() {
            super.onConnectionFailed()
            isConnected = false
        }
    }

    /**
     * Control callback interface you use to receive updates and events
     * from the MediaSession.
     */
    inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        /**
         * Override to handle changes to a session's playback state.
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            // GlobalScope is never cancelled, so the emitting coroutine is not tied to this
            // object's lifetime.
            GlobalScope.launchSafe { playbackStateMutableStateFlow.emit(state) }
        }

        /**
         * Override to handle changes to the current metadata.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)
            // The metadata argument is ignored. The source's current media is read now, before the
            // launch, so the emitted value is the one present when the callback fired.
            val currentMedia: Media? = mediaSource.currentMedia

            GlobalScope.launchSafe { currentPlayingMediaMutableStateFlow.emit(currentMedia) }
        }

        /**
         * Override to handle when the session is destroyed.
         */
        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            // This reuses the suspension path so isConnected becomes false. mediaController keeps
            // the old instance.
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }
}
