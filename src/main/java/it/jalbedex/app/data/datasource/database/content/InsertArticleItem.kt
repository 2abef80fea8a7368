/*
 * Chooses between a partial update and a full insert for one article, depending on whether
 * articleDao can build a detail for its id.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.data.datasource.database.content.article.toArticlePartialDatabaseUpdate
import it.jalbedex.app.data.datasource.database.content.article.toDatabaseEntity
import it.jalbedex.app.entity.articles.Article

// Updates an article that already has a stored detail, otherwise inserts it with empty relations.
internal suspend fun ContentRoomDatabase.insertArticleItem(
    item: Article,
    content: ContentDatabase
) {
    val articleDao = articleDao()
    val relations = articleDao.getArticle(item.id)

    val detail = relations?.toArticleDetail()

    if(detail != null) {
        val update = item.toArticlePartialDatabaseUpdate()

        // updateArticle takes an array, so the single update is wrapped in a one-element array.
        articleDao().updateArticle(
            arrayOf(update)
        )
    } else {
        // Only the id, authors and entity come from the item; the other relation argument is an
        // empty list.
        content.insertArticle(
            this,
            item.id,
            item.authors,
            emptyList(),
            item.toDatabaseEntity()
        )
    }
}
