package it.jalbedex.app.entity.audio

import kotlinx.serialization.Serializable

/**
 * The audio of a content: its length, where to stream it, and why it can't be played when the url
 * is missing.
 */
@Serializable
data class Audio(
    val seconds: Int,
    val url: String?,
    val audioError: AudioError?,
) {
    companion object {
        fun mock() = Audio(seconds = 600, url = "", audioError = null)
    }
}
