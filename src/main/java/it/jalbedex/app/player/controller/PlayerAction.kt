/*
 * Commands for a player controller, modelled as a sealed hierarchy so that a when over
 * PlayerAction can cover every case without an else branch; data classes carry arguments and data
 * objects are commands without any.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.speed.Speed

sealed class PlayerAction {
    data class GetNextMedias(val currentMedia: Media, val callRecommendedApi: Boolean = true) :
        PlayerAction()

    /**
     * startTime defaults to null, so callers that omit it pass no start position, while
     * playWhenReady and callRecommendedApi default to true.
     */
    data class LoadMedia(
        val media: Media,
        val playWhenReady: Boolean = true,
        val startTime: Long? = null,
        val callRecommendedApi: Boolean = true
    ) : PlayerAction()

    data class LoadMediaById(
        val mediaId: MediaId,
        val playWhenReady: Boolean = true,
        val callRecommendedApi: Boolean = true
    ) : PlayerAction()

    /**
     * The media travels paired with its MediaType, and the removal action below uses the same pair
     * shape.
     */
    data class AddMediaForAuto(val media: Pair<Media, MediaType>) : PlayerAction()
    data class RemoveMediaForAuto(val media: Pair<Media, MediaType>) : PlayerAction()

    data object RefreshNextMedias : PlayerAction()

    data class SeekToFraction(val fraction: Float) : PlayerAction()
    data class SetSpeed(val speed: Speed) : PlayerAction()
    data class SetDuration(val duration: Long) : PlayerAction()
    /**
     * Both skip actions default to 10 seconds when no amount is given.
     */
    data class FastForward(val seconds: Long = 10) : PlayerAction()
    data class Rewind(val seconds: Long = 10) : PlayerAction()
    data class SetAutoPlay(val autoPlay: Boolean) : PlayerAction()
    data object OpenPlayList : PlayerAction()
    data object Play : PlayerAction()
    data object Pause : PlayerAction()
    data object Stop : PlayerAction()
    data object End : PlayerAction()
}
