/*
 * Retrofit interface with one suspending GET that fetches a single expert by string id, sending
 * the caller's token and content language as headers.
 */
package it.jalbedex.app.data.repository.expert.network

import it.jalbedex.app.data.repository.expert.network.response.ExpertResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ExpertApi {

    /**
     * One expert with the books they present.
     */
    @GET("v1/experts/{id}")
    suspend fun getExpertDetail(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") expertId: String,
    ): ExpertResponse
}
