/*
 * A sealed set of player events: object cases carry no payload, and class cases carry the media,
 * media-and-type pair, flag or error they concern, so an exhaustive when needs no else branch.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

sealed class PlayerEvent {
    data object SetCustomActionDuration : PlayerEvent()

    data object Play : PlayerEvent()

    /**
     * The flag defaults to true, so a bare Stop() asks for the auto media list to be cleared.
     */
    data class Stop(val clearMediaListInAuto: Boolean = true) : PlayerEvent()

    data class BuildMediaCompat(val currentMedia: Media) : PlayerEvent()

    data class AudioEnded(
        val currentMedia: Media,
        val nextMedia: Media? = null,
    ) : PlayerEvent()

    data class LoadDataAuto(val media: Pair<Media, MediaType>) : PlayerEvent()

    data class RemoveDataAuto(val media: Pair<Media, MediaType>) : PlayerEvent()

    data class Error(val error: JalbeDexException) : PlayerEvent()
}
