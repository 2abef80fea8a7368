/*
 * Declares a Retrofit call that fetches one item's detail by id, sending the token and language as
 * request headers.
 */
package it.jalbedex.app.data.repository.abstracts.detail.network

import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AbstractDetailApi {

    /**
     * Because it returns the body type directly, a non-2xx reply is thrown as an exception rather
     * than returned.
     */
    @GET("v1/books/{id}")
    suspend fun getAbstractDetailById(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") bookId: String
    ): AbstractResponse

}
