/*
 * Fetches recommended and suggested articles for a user and caches them locally. Each public
 * method wraps its network call in ApiAuthErrorInterceptor.execute, which supplies the token the
 * request is built from. The reply is converted to Article objects, written to ContentDatabase
 * under the content language, and only then returned, so a failing insert reaches the caller as an
 * exception instead of the list.
 */
package it.jalbedex.app.data.repository.article.recommended

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.article.recommended.network.RecommendedArticlesApi
import it.jalbedex.app.data.repository.article.recommended.network.request.RecommendedArticlesRequest
import it.jalbedex.app.data.repository.article.recommended.network.request.SuggestedArticlesRequest
import it.jalbedex.app.domain.usecase.article.recommended.RecommendedArticlesRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.Article
import javax.inject.Inject

class RecommendedArticlesRepositoryImpl @Inject constructor(
    private val api: RecommendedArticlesApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : RecommendedArticlesRepository {
    override suspend fun getRecommended(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int,
        currentMediaId: String?
    ): List<Article> {
        // The request uses currentToken from the interceptor, not the token parameter, so whatever
        // token execute passes in is the one that is sent.
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.RecommendedArticles) { currentToken ->
            val requestBody = RecommendedArticlesRequest(
                limit,
                currentMediaId
            )

            api.getRecommendedArticles(
                currentToken.bearerToken,
                contentLanguage.code,
                currentToken.id,
                requestBody
            )
        }

        // Items whose toArticle() yields null are dropped, so the list may be shorter than limit
        // or empty; an empty list is still passed to save.
        val converted = response.mapNotNull { it.toArticle() }
        save(contentLanguage, converted)

        return converted
    }

    override suspend fun getSuggestions(
        token: UserToken,
        contentLanguage: ContentLanguage,
        limit: Int,
        currentArticleId: String?
    ): List<Article> {
        // Same flow as getRecommended, but tagged RequestExtra.SuggestedArticles and keyed on the
        // current article rather than the current media item.
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.SuggestedArticles) { currentToken ->
            val requestBody = SuggestedArticlesRequest(
                limit,
                currentArticleId
            )

            api.getSuggestedArticles(
                currentToken.bearerToken,
                contentLanguage.code,
                currentToken.id,
                requestBody
            )
        }

        val converted = response.mapNotNull { it.toArticle() }
        save(contentLanguage, converted)

        return converted
    }

    private suspend fun save(contentLanguage: ContentLanguage, articles: List<Article>) {
        database.insertArticles(contentLanguage, articles)
    }
}
