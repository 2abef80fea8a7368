/*
 * Retrofit interface for the update endpoints on the API domain: fetching one update by id or by
 * slug, searching, and posting a user's audio listen progress.
 */
package it.jalbedex.app.data.repository.theupdate.network

import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.datasource.network.response.progress.ProgressUpdateResponse
import it.jalbedex.app.data.repository.theupdate.network.request.TheUpdateAudioProgressRequest
import it.jalbedex.app.data.repository.theupdate.network.response.TheUpdateResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TheUpdateApi {

    /**
     * A null token makes Retrofit omit the Authorization header, so this request can be sent
     * without credentials.
     */
    @GET("v2/theupdates/{id}")
    suspend fun getDetails(
        @Header("Accept-Language") contentLanguage: String,
        @Header("Authorization") token: String?,
        @Path("id") theUpdateId: String,
    ): TheUpdateResponse

    /**
     * Sends the slug as a query parameter, for example v2/theupdates?slug=abc, and parses a single
     * update from the response.
     */
    @GET("v2/theupdates")
    suspend fun getTheUpdateDetailBySlug(
        @Header("Accept-Language") contentLanguage: String,
        @Header("Authorization") token: String?,
        @Query("slug") slug: String,
    ): TheUpdateResponse

    @POST("v2/theupdates/searches")
    suspend fun search(
        @Header("Authorization") token: String?,
        @Header("Accept-Language") contentLanguage: String,
        @Body request: SearchRequest,
    ): List<TheUpdateResponse>

    /**
     * Here the token is non-null, unlike in the other calls, so this request always carries
     * Authorization, and userId fills the path.
     */
    @POST("v1/users/{user_id}/theupdates/listen_progresses")
    suspend fun setAudioProgress(
        @Header("Accept-Language") contentLanguage: String,
        @Header("Authorization") token: String,
        @Path("user_id") userId: Int,
        @Body request: TheUpdateAudioProgressRequest,
    ): ProgressUpdateResponse
}
