/*
 * Partial update of one article's audio progress columns, with articleId as the primary key that
 * locates the row.
 */
package it.jalbedex.app.data.datasource.database.content.article

data class ArticleAudioProgressDatabaseUpdate(
    val articleId: String,
    val current: Int,
    val completed: Boolean,
    val everCompleted: Boolean,
    val value: Float,
    val source: String?,
)
