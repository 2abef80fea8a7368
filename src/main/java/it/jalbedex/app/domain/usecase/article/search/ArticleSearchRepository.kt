/*
 * Declares the data source the article use cases call: a paged, filtered search and a detail fetch
 * that both take a user token, plus token-free lookups of one detail or of several articles by id.
 */
package it.jalbedex.app.domain.usecase.article.search

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList

interface ArticleSearchRepository {
    suspend fun search(
        token: UserToken,
        contentLanguage: ContentLanguage,
        text: String,
        tags: List<String>,
        categories: List<String>,
        progress: List<FilterProgress>,
        order: Order,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Article>

    /**
     * The result is nullable, and GetArticleUseCaseImpl treats null as not found, then falls back
     * to getDetail under LocalFirst.
     */
    suspend fun loadDetail(contentLanguage: ContentLanguage, id: String): ArticleDetail?

    suspend fun loadByIds(
        articleIds: List<String>,
        contentLanguage: ContentLanguage,
    ): List<Article>

    suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String,
    ): Pair<ArticleDetail?, List<Abstract>>
}
