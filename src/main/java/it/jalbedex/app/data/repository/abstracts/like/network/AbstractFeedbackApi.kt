/*
 * Declares a Retrofit endpoint that posts a feedback list for one item of a user, with auth and
 * language headers; it returns nothing, so a call that completes without throwing means success.
 */
package it.jalbedex.app.data.repository.abstracts.like.network

import it.jalbedex.app.data.datasource.network.request.FeedbackListRequest

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AbstractFeedbackApi {

    @POST("v1/users/{userId}/books/{bookId}/feedback")
    suspend fun setAbstractFeedback(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("userId") userId: Int,
        @Path("bookId") abstractId: String,
        @Body request: FeedbackListRequest,
    )
}
