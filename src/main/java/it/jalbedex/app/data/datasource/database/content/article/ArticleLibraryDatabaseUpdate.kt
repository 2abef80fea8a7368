/*
 * Pairs an article id with its library membership flag.
 */
package it.jalbedex.app.data.datasource.database.content.article

data class ArticleLibraryDatabaseUpdate(
    val articleId: String,
    val library: Boolean
)
