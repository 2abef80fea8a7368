/*
 * Carries an abstract identifier with current progress, completion state, value and source, where
 * xpXBook, firstCompleted and source may be null.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

data class AbstractReadProgressDatabaseUpdate(
    val abstractId: String,
    val current: Int,
    val xpXBook: Int?,
    val completed: Boolean,
    val everCompleted: Boolean,
    val firstCompleted: Boolean?,
    val value: Float,
    val source: String?
)
