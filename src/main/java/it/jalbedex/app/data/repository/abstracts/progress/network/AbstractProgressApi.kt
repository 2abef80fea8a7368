/*
 * Retrofit interface that posts a user's listening and reading progress for an item to the
 * backend. Each call sends the authorization token and language as headers, the user id in the
 * path and a Moshi-encoded JSON body, then suspends until a ProgressUpdateResponse is parsed.
 */
package it.jalbedex.app.data.repository.abstracts.progress.network

import it.jalbedex.app.data.datasource.network.response.progress.ProgressUpdateResponse
import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractAudioProgressRequest
import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractReadProgressRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AbstractProgressApi {

    /**
     * Records audio progress as seconds listened, through the listen_progresses endpoint.
     */
    @POST("v1/users/{id}/listen_progresses")
    suspend fun setAudioProgress(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") userId: Int,
        @Body request: AbstractAudioProgressRequest,
    ): ProgressUpdateResponse

    /**
     * Records reading progress as a chapter number, through the read_progresses endpoint, with the
     * same header and path rules.
     */
    @POST("v1/users/{id}/read_progresses")
    suspend fun setReadProgress(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("id") userId: Int,
        @Body request: AbstractReadProgressRequest,
    ): ProgressUpdateResponse
}
