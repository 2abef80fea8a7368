/*
 * Declares the Retrofit endpoints for analytics: a user-funnel event post and a per-pixel Facebook
 * server event post, each sending the given string as its Authorization header.
 */
package it.jalbedex.app.data.repository.analytics.network

import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsFacebookToServerRequest
import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsRequest
import it.jalbedex.app.data.repository.analytics.network.response.UserFunnelEventResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AnalyticsApi {

    /**
     * Returns the server's funnel response, which the data source converts with toUserFunnelEvent.
     */
    @POST("v1/analytics/userfunnel/event")
    suspend fun sendEvent(
        @Header("Authorization") token: String,
        @Body request: AnalyticsRequest
    ): UserFunnelEventResponse

    /**
     * The pixel argument fills the {pixel} path segment; the call returns nothing.
     */
    @POST("v1/analytics/facebook/{pixel}/event")
    suspend fun sendFacebookEventToServer(
        @Header("Authorization") token: String,
        @Body request: AnalyticsFacebookToServerRequest,
        @Path("pixel") pixel: String
    )
}
