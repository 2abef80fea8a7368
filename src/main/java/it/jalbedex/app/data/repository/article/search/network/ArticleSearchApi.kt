/*
 * Declares the Retrofit endpoints for loading one article's details and for searching articles.
 * The caller supplies both the Authorization value and the language as raw headers.
 */
package it.jalbedex.app.data.repository.article.search.network

import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.repository.abstracts.network.response.ArticleDetailResponse
import it.jalbedex.app.data.repository.abstracts.network.response.ArticleResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArticleSearchApi {

    @GET("v2/articles/{article_id}")
    suspend fun getArticle(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("article_id") id: String,
    ): ArticleDetailResponse

    /**
     * The search criteria go in the POST body. The reply is parsed straight into a list, so a
     * non-2xx response surfaces as a Retrofit HttpException.
     */
    @POST("v1/articles/searches")
    suspend fun getArticles(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Body request: SearchRequest,
    ): List<ArticleResponse>
}
