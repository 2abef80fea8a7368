/*
 * Wraps Facebook server events in a "data" array for the pixel endpoint.
 */
package it.jalbedex.app.data.repository.analytics.network.request

import com.squareup.moshi.Json

data class AnalyticsFacebookToServerRequest(
    @Json(name = "data")
    val eventFacebookToServerRequest: List<AnalyticsEventFacebookToServerRequest>
)
