package it.jalbedex.app.feedback.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class FeedbackEvent {
    /**
     * The only event variant; it carries the JalbeDexException to report.
     */
    data class FeedbackError(val error: JalbeDexException) : FeedbackEvent()
}
