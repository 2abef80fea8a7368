/*
 * Declares the Retrofit calls that read, add and remove a user's favourite articles. Every call
 * carries the same authorization and language headers and puts the user id in the path.
 */
package it.jalbedex.app.data.repository.article.library.network

import it.jalbedex.app.data.repository.abstracts.network.response.ArticleResponse

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArticleLibraryApi {

    /**
     * The path has no leading slash, so it resolves beneath the base URL's own path. The response
     * body is converted into a list of ArticleResponse items.
     */
    @GET("v1/users/{id}/articles/favourites")
    suspend fun getFavourites(
            @Header("Authorization") token: String,
            @Header("Accept-Language") contentLanguage: String,
            @Path("id") userId: Int
    ): List<ArticleResponse>

    @POST("v1/users/{id}/articles/favourites/{article_id}")
    suspend fun addFavourite(
            @Header("Authorization") token: String,
            @Header("Accept-Language") contentLanguage: String,
            @Path("id") userId: Int,
            @Path("article_id") articleId: String
    )

    /**
     * This uses the same path as addFavourite, so only the HTTP method decides whether the
     * favourite is added or removed.
     */
    @DELETE("v1/users/{id}/articles/favourites/{article_id}")
    suspend fun removeFavourite(
            @Header("Authorization") token: String,
            @Header("Accept-Language") contentLanguage: String,
            @Path("id") userId: Int,
            @Path("article_id") articleId: String
    )
}
