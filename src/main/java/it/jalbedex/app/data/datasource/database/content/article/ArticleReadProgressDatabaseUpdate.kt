/*
 * Holds an article's id with its current read position, completion flags, a value and a source.
 */
package it.jalbedex.app.data.datasource.database.content.article

data class ArticleReadProgressDatabaseUpdate(
    val articleId: String,
    val current: Int,
    val completed: Boolean,
    val everCompleted: Boolean,
    val value: Float,
    val source: String?,
)
