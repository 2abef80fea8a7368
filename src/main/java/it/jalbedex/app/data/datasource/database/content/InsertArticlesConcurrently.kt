/*
 * Runs insertArticleItem for every article in parallel within coroutineScope and returns once all
 * finish; the first failure cancels the other children and is rethrown.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.entity.articles.Article
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun insertArticlesConcurrently(
    articles: List<Article>,
    database: ContentRoomDatabase,
    contentDatabase: ContentDatabase,
) = coroutineScope {
    // Every child shares the same two database instances.
    articles.map {
        async {
            database.insertArticleItem(
                item = it,
                content = contentDatabase
            )
        }
    }.awaitAll()
}
