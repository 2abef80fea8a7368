/*
 * Lets a media session prepare playback only by media id. The request waits until the media source
 * reports ready, then hands the source's current metadata to the supplied callback. The other
 * prepare paths and custom commands are accepted but do nothing, and the action mask advertises
 * only prepare and play from media id.
 */
package it.jalbedex.app.player.exoplayer

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class MediaPlaybackPreparer(
    private val mediaSource: JalbeDexMediaSource,
    private val playerPrepared: (MediaMetadataCompat) -> Unit
) : MediaSessionConnector.PlaybackPreparer {
    override fun onPrepare(playWhenReady: Boolean) = Unit
    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        // The id, playWhenReady and extras are ignored, so the callback gets whatever metadata the
        // source holds once it is ready.
        mediaSource.whenReady {
            playerPrepared(mediaSource.mediaMetadata!!)
        }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ) = false

    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
}
