/*
 * Declares the Retrofit endpoints for fetching a purchased extra and for posting reading or
 * listening progress on it. Every call is a suspend function that sends the token and language as
 * headers. The fetch returns a BookResponse. The two progress calls send a request body and return
 * nothing.
 */
package it.jalbedex.app.data.repository.book.network

import it.jalbedex.app.data.repository.book.network.request.BookAudioProgressRequest
import it.jalbedex.app.data.repository.book.network.request.BookReadProgressRequest
import it.jalbedex.app.data.repository.book.network.response.BookResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BookApi {

    @GET("v1/purchased/extras/{id}")
    suspend fun getCompleteBook(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") extraId: String,
    ): BookResponse

    /**
     * The user id and the extra id both go in the path, and the body carries the chapter reached.
     */
    @POST("v1/users/{id}/extras/{extraId}/readable")
    suspend fun setBookReadProgress(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("extraId") extraId: String,
        @Path("id") userId: Int,
        @Body request: BookReadProgressRequest
    )

    /**
     * Same path shape as the read call, but the body carries listened seconds.
     */
    @POST("v1/users/{id}/extras/{extraId}/audible")
    suspend fun setBookAudioProgress(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("extraId") extraId: String,
        @Path("id") userId: Int,
        @Body request: BookAudioProgressRequest
    )

}
