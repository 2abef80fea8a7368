/*
 * Holds an article's id with its read and audio counts, completion flags, a value and a source.
 */
package it.jalbedex.app.data.datasource.database.content.article

data class ArticlePartialDatabaseUpdate(
    val articleId: String,
    val read: Int,
    val audio: Int,
    val completed: Boolean,
    val everCompleted: Boolean,
    val value: Float,
    val source: String?,
)
