/*
 * Declares Retrofit suspend GET calls for the free and promoted book lists; each sends the
 * caller's token and language as headers and decodes the JSON into a list of AbstractResponse.
 */
package it.jalbedex.app.data.repository.abstracts.promoted.network

import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface PromotedAbstractApi {
    @GET("v2/books/free")
    suspend fun getFreeBook(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
    ): List<AbstractResponse>

    /**
     * Callers who omit skipSubCheck send skip_sub_check=true in the query.
     */
    @GET("v2/books/promoted")
    suspend fun getListPromotedBook(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Query("skip_sub_check") skipSubCheck: Boolean = true,
    ): List<AbstractResponse>
}
