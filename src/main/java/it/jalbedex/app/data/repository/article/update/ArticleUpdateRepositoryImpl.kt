/*
 * Exposes the article update records for one content language as a Flow. It reads them from that
 * language's content database and converts each cached row.
 */
package it.jalbedex.app.data.repository.article.update

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.domain.usecase.article.update.ArticleUpdateRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.articles.ArticleUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArticleUpdateRepositoryImpl @Inject constructor(
    private val database: ContentDatabase,
) : ArticleUpdateRepository {

    override fun flow(contentLanguage: ContentLanguage): Flow<List<ArticleUpdate>> {
        // Each DAO emission is a whole list, so the outer map works on the flow and the inner map
        // converts every row in that list.
        return database.get(contentLanguage).articleDao()
            .getArticlesUpdates()
            .map { cache -> cache.map { it.toArticleUpdate() } }
    }
}
