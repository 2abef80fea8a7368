/*
 * Retrofit interface for the CMS endpoints: remote config, freemium offers and requests, the AI
 * premium payload and feedback topics. Retrofit turns each suspend function into an HTTP call
 * resolved against the base URL set in CmsModule.
 */
package it.jalbedex.app.data.repository.cms

import it.jalbedex.app.data.repository.aiChat.network.response.FeedbackTopicResponse
import it.jalbedex.app.data.repository.cms.aipremium.network.AiPremiumResponse
import it.jalbedex.app.data.repository.cms.freemium.network.response.FreemiumOfferResponse
import it.jalbedex.app.data.repository.cms.freemium.network.response.FreemiumResponse
import it.jalbedex.app.data.repository.cms.remoteConfig.network.response.CmsRemoteConfigResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CmsApi {
    @GET("v1/android/remote_configs")
    suspend fun getRemoteConfig(): CmsRemoteConfigResponse

    /**
     * The slug fills the path segment, and the content language is sent as the Accept-Language
     * header rather than as a query parameter.
     */
    @GET("v1/offers/{slug}")
    suspend fun getFreemiumCms(
        @Path("slug") slug: String,
        @Header("Accept-Language") contentLanguage: String,
    ): FreemiumOfferResponse

    /**
     * The token is sent verbatim as the Authorization header, so callers must pass the full header
     * value, as AiPremiumRepositoryImpl does with bearerToken.
     */
    @POST("v1/users/{userId}/freemium_request")
    suspend fun transformUserInFreemium(
        @Header("Authorization") token: String,
        @Path("userId") userId: Int,
    ): FreemiumResponse

    @GET("v1/users/{userId}/premium/ai")
    suspend fun getPremiumAi(
        @Header("Authorization") token: String,
        @Header("Accept-Language") contentLanguage: String,
        @Path("userId") userId: Int,
    ): AiPremiumResponse

    @GET("v1/android/remote_configs/feedback/positive")
    suspend fun getPositiveFeedbackResponse(): List<FeedbackTopicResponse>

    @GET("v1/android/remote_configs/feedback/negative")
    suspend fun getNegativeFeedbackResponse(): List<FeedbackTopicResponse>
}
