/*
 * Top-level funnel body that nests the event under "event".
 */
package it.jalbedex.app.data.repository.analytics.network.request

import com.squareup.moshi.Json

data class AnalyticsRequest(
    @Json(name = "event")
    val eventRequest: AnalyticsEventRequest
)
