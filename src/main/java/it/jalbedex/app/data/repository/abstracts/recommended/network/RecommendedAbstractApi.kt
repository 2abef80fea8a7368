/*
 * Retrofit interface declaring the recommendation endpoints as suspend functions, each a POST that
 * sends its request object as the JSON body. The guest call sends only a language header. The
 * three user calls also send an Authorization token, and two of them put the user id into the
 * path. Every call except the guest one decodes into the shared RecommendedAbstractsResponse.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network

import it.jalbedex.app.data.repository.abstracts.recommended.network.request.MostViewedAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.RecommendedAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.RecommendedGuestAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.request.SuggestedAbstractsRequest
import it.jalbedex.app.data.repository.abstracts.recommended.network.response.RecommendedAbstractsResponse
import it.jalbedex.app.data.repository.abstracts.recommended.network.response.RecommendedGuestAbstractsResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RecommendedAbstractApi {
    /**
     * Guest results arrive as cards and are converted through RecommendedGuestAbstractsResponse.
     */
    @POST("v2/guests/recommended/searches")
    suspend fun getRecommendedGuestAbstracts(
        @Header("Accept-Language") language: String,
        @Body request: RecommendedGuestAbstractsRequest,
    ): RecommendedGuestAbstractsResponse

    @POST("v3/users/{id}/recommended/searches")
    suspend fun getRecommendedAbstracts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("id") userId: Int,
        @Body recommendedAbstractsRequest: RecommendedAbstractsRequest,
    ): RecommendedAbstractsResponse

    /**
     * The request's current book id may be null, yet the call returns the same response type as
     * the recommended call.
     */
    @POST("v3/users/{id}/personal_suggestions/searches")
    suspend fun getSuggestedAbstracts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Path("id") userId: Int,
        @Body suggestedAbstractsRequest: SuggestedAbstractsRequest,
    ): RecommendedAbstractsResponse

    @POST("v2/books/most_viewed")
    suspend fun getMostViewedAbstracts(
        @Header("Authorization") token: String,
        @Header("Accept-Language") language: String,
        @Body mostViewedAbstractsRequest: MostViewedAbstractsRequest,
    ): RecommendedAbstractsResponse
}
