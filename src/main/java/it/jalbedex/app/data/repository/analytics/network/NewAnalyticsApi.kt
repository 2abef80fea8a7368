/*
 * Retrofit declaration of the one backend call that posts a user-funnel analytics event. The
 * caller passes the Authorization header value explicitly, and the reply is parsed into
 * UserFunnelEventResponse.
 */
package it.jalbedex.app.data.repository.analytics.network

import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsRequest
import it.jalbedex.app.data.repository.analytics.network.response.UserFunnelEventResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NewAnalyticsApi {
    @POST("v1/analytics/userfunnel/event")
    suspend fun sendEvent(
        @Header("Authorization") token: String,
        @Body request: AnalyticsRequest
    ): UserFunnelEventResponse
}
