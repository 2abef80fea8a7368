/*
 * Immutable snapshot of player state, covering settings, loaded and queued media as LazyData,
 * playback flags, position, duration and speed. Every field has a default, so PlayerState() is an
 * idle, empty state. Two derived reads sit on top of these fields: progress and a current-media
 * check.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.currentProgress
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.settings.player.PlayerSettings
import it.jalbedex.app.entity.speed.Speed

data class PlayerState(
    val settings: PlayerSettings? = null,
    val playWhenReady: Boolean = false,
    val startTime: Long? = null,
    val media: LazyData<Media> = LazyData.Empty,
    val nextMedias: LazyData<List<Media>> = LazyData.Empty,
    val isPlaying: Boolean = false,
    val isPlayingEnabled: Boolean = false,
    val isBuffering: Boolean = false,
    val position: Long = 0L,
    val duration: Long = 0L,
    val speed: Speed = Speed.Normal,
    val clickOnSeekToTrack: Boolean = false,
) {
    val progress: Float
        get() = when {
            // Dividing only when duration is positive avoids division by zero; otherwise the
            // media's stored progress is used, or 0f when there is none. For example, position
            // 30000 over duration 120000 gives 0.25.
            duration > 0L -> position.toFloat() / duration
            else -> media.dataOrNull()?.currentProgress?.value ?: 0f
        }

    // While loading, the id of the media being loaded is kept in the extras
    fun isCurrentMedia(mediaId: MediaId): Boolean = when (media) {
        is LazyData.Data -> mediaId == media.dataOrNull()?.mediaId
        is LazyData.Loading -> mediaId == (media.extra["loading_media_id"] as String?)
            ?.let { MediaId.decode(it) }
        else -> false
    }

    companion object {
        fun mock(): PlayerState = PlayerState()
    }
}
