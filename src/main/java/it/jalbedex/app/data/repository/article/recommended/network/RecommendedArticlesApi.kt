/*
 * Retrofit declarations for two per-user article searches. Each call suspends until the server
 * answers. Each sends the token and language as headers, fills the path with the user id, and
 * sends a request object as the body.
 */
package it.jalbedex.app.data.repository.article.recommended.network

import it.jalbedex.app.data.repository.abstracts.network.response.ArticleResponse
import it.jalbedex.app.data.repository.article.recommended.network.request.RecommendedArticlesRequest
import it.jalbedex.app.data.repository.article.recommended.network.request.SuggestedArticlesRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The article counterparts of the recommended and personal-suggestion book searches; both answer
 * with a plain list of articles.
 */
interface RecommendedArticlesApi {

    /**
     * This is a POST because the search criteria travel in the RecommendedArticlesRequest body;
     * userId fills the {id} segment.
     */
    @POST("v1/users/{id}/articles/recommended/searches")
    suspend fun getRecommendedArticles(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") userId: Int,
        @Body request: RecommendedArticlesRequest,
    ): List<ArticleResponse>

    /**
     * Has the same shape as the recommended search and differs only in the personal_suggestions
     * path and the SuggestedArticlesRequest body.
     */
    @POST("v1/users/{id}/articles/personal_suggestions/searches")
    suspend fun getSuggestedArticles(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") userId: Int,
        @Body request: SuggestedArticlesRequest,
    ): List<ArticleResponse>
}
