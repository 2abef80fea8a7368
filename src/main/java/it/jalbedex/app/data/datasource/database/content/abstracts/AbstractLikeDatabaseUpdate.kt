/*
 * Holds an abstract's identifier together with its Feedback value as one immutable update.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.entity.feedback.Feedback

data class AbstractLikeDatabaseUpdate(
    val abstractId: String,
    val like: Feedback
)
