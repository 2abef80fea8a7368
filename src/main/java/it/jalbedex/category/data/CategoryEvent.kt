/*
 * Closed set of event values: one carries an updated Feedback, and two carry a JalbeDexException.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.feedback.Feedback

sealed class CategoryEvent {

    data class CategoryFeedbackUpdated(
        val feedback: Feedback,
    ) : CategoryEvent()

    /**
     * The two error types are separate, so a when can tell a feedback failure from an
     * abstract-library failure.
     */
    data class CategoryFeedbackError(
        val error: JalbeDexException,
    ) : CategoryEvent()

    data class AbstractLibraryError(
        val error: JalbeDexException,
    ) : CategoryEvent()
}
