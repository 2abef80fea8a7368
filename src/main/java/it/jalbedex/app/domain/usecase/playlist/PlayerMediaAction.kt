/*
 * Defines the closed set of player actions. Its only variant is an ended track with an optional
 * next track.
 */
package it.jalbedex.app.domain.usecase.playlist

import it.jalbedex.app.entity.media.Media

sealed class PlayerMediaAction {
    data class AudioEnded(val currentMedia: Media, val nextMedia: Media? = null) : PlayerMediaAction()
}
