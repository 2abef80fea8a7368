/*
 * Declares Retrofit endpoints that fetch one AbstractResponse preview, either by id placed in the
 * URL path or by slug sent as a query parameter, each sending the token and content language as
 * headers.
 */
package it.jalbedex.app.data.repository.abstracts.free.network

import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AbstractApi {

    @GET("v1/books/{id}/preview")
    suspend fun getBookById(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") bookId: String,
    ): AbstractResponse

    @GET("v1/previews/book")
    suspend fun getBookBySlug(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Query("slug") abstractSlug: String
    ): AbstractResponse
}
