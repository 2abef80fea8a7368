/*
 * Body for one funnel event: its type, platform source, UTM campaign fields and an optional count,
 * with Moshi field names.
 */
package it.jalbedex.app.data.repository.analytics.network.request

import com.squareup.moshi.Json

data class AnalyticsEventRequest(
    @Json(name = "event_type")
    val event: String,
    @Json(name = "src")
    val platform: String = "android",
    @Json(name = "utm_source")
    val utmSource: String?,
    @Json(name = "utm_campaign")
    val utmCampaign: String?,
    @Json(name = "utm_medium")
    val utmMedium: String?,
    @Json(name = "utm_content")
    val utmContent: String?,
    @Json(name = "utm_term")
    val utmTerm: String?,
    @Json(name = "num")
    val numLiked: Int? = null
)
