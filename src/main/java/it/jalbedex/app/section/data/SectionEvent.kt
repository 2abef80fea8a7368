/*
 * Models three section outcomes: library or category-feedback failures, each wrapping a
 * JalbeDexException, and an updated category Feedback.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.feedback.Feedback

sealed class SectionEvent {
    data class LibraryError(
        val error: JalbeDexException
    ) : SectionEvent()

    data class CategoryFeedbackUpdated(
        val feedback: Feedback
    ) : SectionEvent()

    data class CategoryFeedbackError(
        val error: JalbeDexException
    ) : SectionEvent()
}
