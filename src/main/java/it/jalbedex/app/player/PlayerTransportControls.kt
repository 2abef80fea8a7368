package it.jalbedex.app.player

import android.os.Bundle

/**
 * Interface used to control the playback.
 */
interface PlayerTransportControls {
    fun play()
    fun pause()
    fun stop()
    /**
     * extras defaults to null, so callers may pass just the media id.
     */
    fun playFromMediaId(mediaId: String, extras: Bundle? = null)
    fun seekTo(pos: Long)
    fun setPlaybackSpeed(speed: Float)
}
