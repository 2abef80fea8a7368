/*
 * Serves article search and article detail from the network API and caches the results in a
 * content database chosen by ContentLanguage. search and getDetail run their ArticleSearchApi call
 * through apiAuthErrorInterceptor, which supplies the object whose bearerToken goes into the
 * request. Their mapped results are then written to the database for that language. loadByIds and
 * loadDetail read only that database, with no network call, so they can see what search and
 * getDetail stored.
 */
package it.jalbedex.app.data.repository.article.search

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.repository.article.search.network.ArticleSearchApi
import it.jalbedex.app.domain.usecase.article.search.ArticleSearchRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

import javax.inject.Inject

class ArticleSearchRepositoryImpl @Inject constructor(
    private val api: ArticleSearchApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : ArticleSearchRepository {

    override suspend fun search(
        token: UserToken,
        contentLanguage: ContentLanguage,
        text: String,
        tags: List<String>,
        categories: List<String>,
        progress: List<FilterProgress>,
        order: Order,
        page: Int,
        pageItemsCount: Int
    ): PagedList<Article> {
        // The RequestExtra value differs per endpoint, ArticlesSearch here and Article in
        // getDetail. The page is zero-based: page 0 gives offset 0, and page 2 with pageItemsCount
        // 20 gives offset 40.
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.ArticlesSearch) {
            api.getArticles(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                request = SearchRequest.build(
                    text = text,
                    tags = tags,
                    categories = categories,
                    progress = progress,
                    order = order,
                    limit = pageItemsCount,
                    offset = page * pageItemsCount
                )
            )
        }
        // Items whose toArticle returns null are dropped, so the returned page may hold fewer
        // items than the server sent.
        val articleList = response.mapNotNull { it.toArticle() }
        // A page shorter than pageItemsCount, counted before mapNotNull, is the last one
        val articles = articleList.toPagedList(page, response.size < pageItemsCount)
        // The cache write happens before returning, so loadByIds can later find these articles in
        // the same language's database.
        database.insertArticles(contentLanguage, articles.data)
        return articles
    }

    override suspend fun getDetail(
        token: UserToken,
        contentLanguage: ContentLanguage,
        id: String
    ): Pair<ArticleDetail?, List<Abstract>> {
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.Article) {
            api.getArticle(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                id = id
            )
        }
        val articleDetail = response.article?.toArticleDetail()
        // A null abstracts list becomes an empty list, and entries that fail toAbstract are
        // skipped.
        val abstracts = response.abstracts?.mapNotNull { it.toAbstract() }.orEmpty()
        // Only a non-null detail is cached; loadDetail reads it back by id.
        articleDetail?.let { database.insertArticle(contentLanguage, it) }
        return articleDetail to abstracts
    }

    /**
     * Reads from the local database only; rows that toArticle maps to null are left out.
     */
    override suspend fun loadByIds(articleIds: List<String>, contentLanguage: ContentLanguage): List<Article> {
        return database.get(contentLanguage).articleDao()
            .getArticles(articleIds)
            .mapNotNull { it.toArticle() }
    }

    /**
     * Returns null when the DAO finds no row or when toArticleDetail yields null.
     */
    override suspend fun loadDetail(contentLanguage: ContentLanguage, id: String): ArticleDetail? {
        return database.get(contentLanguage).articleDao().getArticle(id)?.toArticleDetail()
    }
}
