/*
 * A sealed event set, so a when over it can be exhaustive: a share carrying text, a payload-free
 * missing-audio signal, and three error kinds that each wrap a JalbeDexException.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class MediaReadEvent {

    data class Share(val text: String) : MediaReadEvent()

    data object MissingAudio : MediaReadEvent()

    data class LibraryError(val error: JalbeDexException) : MediaReadEvent()

    data class NoteSaveError(val error: JalbeDexException) : MediaReadEvent()

    data class FeedbackError(val error: JalbeDexException) : MediaReadEvent()
}
