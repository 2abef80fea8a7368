/*
 * Retrofit endpoints that report article progress to the server, one for listening position and
 * one for reading position. Both POST a Moshi-encoded body under the user's id, with the token and
 * content language sent as headers.
 */
package it.jalbedex.app.data.repository.article.progress.network

import it.jalbedex.app.data.datasource.network.response.progress.ProgressUpdateResponse
import it.jalbedex.app.data.repository.article.progress.network.request.ArticleAudioProgressRequest
import it.jalbedex.app.data.repository.article.progress.network.request.ArticleReadProgressRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArticleProgressApi {
    /**
     * {user_id} is filled from userId; because the call is suspend, a non-2xx reply is thrown as
     * an exception rather than returned.
     */
    @POST("v1/users/{user_id}/article/listen_progresses")
    suspend fun setListenProgress(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Body request: ArticleAudioProgressRequest
    ): ProgressUpdateResponse

    @POST("v1/users/{user_id}/article/read_progresses")
    suspend fun setReadProgress(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("user_id") userId: Int,
        @Body request: ArticleReadProgressRequest
    ): ProgressUpdateResponse
}
