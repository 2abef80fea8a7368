/*
 * Declares the Retrofit endpoints for shorts: two searches returning DailyShortsResponse, one book
 * lookup, and three bodiless calls that post progress for a short or save or remove it as a
 * favourite. Every call sends the Authorization and Accept-Language headers exactly as given, so
 * the caller must supply any token prefix. Because these are suspend functions, a non-2xx reply
 * throws retrofit2.HttpException instead of returning.
 */
package it.jalbedex.app.data.repository.shorts.network

import it.jalbedex.app.data.repository.shorts.request.BookShortsFavouritesRequest
import it.jalbedex.app.data.repository.shorts.request.BookShortsRequest
import it.jalbedex.app.data.repository.shorts.response.BookShortsResponse
import it.jalbedex.app.data.repository.shorts.response.DailyShortsResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ShortsApi {

    @POST("v1/users/{user_id}/book_shorts/unread/searches")
    suspend fun searchDailyShorts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("user_id") userId: Int,
        @Body request: BookShortsRequest
    ): DailyShortsResponse

    @GET("v1/book_shorts/{book_id}")
    suspend fun getBookShorts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("book_id") bookId: String
    ): BookShortsResponse


    /**
     * Uses the same path as saveFavouriteShorts; only the HTTP method differs. For example, userId
     * 7, bookId "b1" and id 3 give v1/users/7/book_shorts/b1/shorts/3/favourite.
     */
    @DELETE("v1/users/{user_id}/book_shorts/{book_id}/shorts/{id}/favourite")
    suspend fun deleteFavouriteShorts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("user_id") userId: Int,
        @Path("book_id") bookId: String,
        @Path("id") id: Int
    )

    /**
     * Parses into the same response type as searchDailyShorts, so both searches share one model.
     */
    @POST("v1/users/{user_id}/book_shorts/favourites/searches")
    suspend fun searchFavouritesShorts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("user_id") userId: Int,
        @Body request: BookShortsFavouritesRequest
    ): DailyShortsResponse

    /**
     * Sends no body; the short is identified only by the three path values.
     */
    @POST("v1/users/{user_id}/book_shorts/{book_id}/shorts/{id}/progress")
    suspend fun sendProgressShorts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("user_id") userId: Int,
        @Path("book_id") bookId: String,
        @Path("id") id: Int
    )

    @POST("v1/users/{user_id}/book_shorts/{book_id}/shorts/{id}/favourite")
    suspend fun saveFavouriteShorts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("user_id") userId: Int,
        @Path("book_id") bookId: String,
        @Path("id") id: Int
    )

}
