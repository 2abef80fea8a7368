/*
 * Retrofit interface for suggested-content endpoints, where every call is a suspend function that
 * takes the authorization token and language as headers.
 */
package it.jalbedex.app.data.repository.suggested.network

import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SuggestedApi {

    @GET("v1/keywords/most_searched")
    suspend fun getSuggestedKeyword(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
    ): KeywordsResponse

    /**
     * Sends a POST with no body, and Retrofit leaves limit and offset out of the URL when they are
     * null.
     */
    @POST("v1/books/most_started_random")
    suspend fun fetchMostSearched(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null
    ): List<AbstractResponse>
}
