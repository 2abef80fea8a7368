/*
 * Pairs an article id with the feedback value stored for it.
 */
package it.jalbedex.app.data.datasource.database.content.article

import it.jalbedex.app.entity.feedback.Feedback

data class ArticleFeedbackDatabaseUpdate(
    val articleId: String,
    val like: Feedback
)
