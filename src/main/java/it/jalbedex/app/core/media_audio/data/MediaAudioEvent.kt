package it.jalbedex.app.core.media_audio.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Outputs kept apart from MediaAudioState; FeedbackError wraps a JalbeDexException.
 */
sealed class MediaAudioEvent {
    data class Share(val text: String) : MediaAudioEvent()
    data class FeedbackError(val error: JalbeDexException) : MediaAudioEvent()
}
