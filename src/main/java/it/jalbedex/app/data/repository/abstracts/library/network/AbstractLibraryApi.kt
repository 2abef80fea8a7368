/*
 * Declares Retrofit endpoints for a user's library: reading favourite and liked abstracts as
 * lists, adding one or many favourites, and removing one. Every call sends the token and content
 * language as headers and puts the numeric user id in the path, while book ids are strings.
 */
package it.jalbedex.app.data.repository.abstracts.library.network

import it.jalbedex.app.data.repository.abstracts.library.network.request.AbstractsFavouritesRequest
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API for handling Abstract library
 */
interface AbstractLibraryApi {

    /**
     * limit and offset default to null, and Retrofit leaves null query values out of the URL, so a
     * caller that omits them sends no paging parameters at all.
     */
    @GET("v1/users/{user_id}/favourites")
    suspend fun getFavourites(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null
    ): List<AbstractResponse>

    /**
     * order is always sent; only limit and offset can be left out.
     */
    @GET("v1/users/{user_id}/liked")
    suspend fun getLiked(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Query("order") order: Int,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null
    ): List<AbstractResponse>

    @POST("v1/users/{user_id}/favourites/{book_id}")
    suspend fun addFavourite(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Path("book_id") abstractId: String
    )

    /**
     * Sends all ids in one JSON body under the key books, rather than one request per id as
     * addFavourite does.
     */
    @POST("v1/users/{user_id}/favourites")
    suspend fun addFavourites(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Body request: AbstractsFavouritesRequest
    )

    @DELETE("v1/users/{user_id}/favourites/{book_id}")
    suspend fun removeFavourite(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Path("book_id") abstractId: String
    )
}
