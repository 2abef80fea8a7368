/*
 * Describes one Facebook server event with Moshi JSON field names, for the data list of
 * AnalyticsFacebookToServerRequest.
 */
package it.jalbedex.app.data.repository.analytics.network.request

import com.squareup.moshi.Json

data class AnalyticsEventFacebookToServerRequest(
    @Json(name = "event_name")
    val eventName: String,
    @Json(name = "event_time")
    val eventTime: Long = System.currentTimeMillis() / 1000,
    @Json(name = "user_data")
    val userData: UserData?,
    @Json(name = "event_id")
    val eventId: String?,
    @Json(name = "action_source")
    val actionSource: String? = "app",
    @Json(name = "app_data")
    val appData: AppData?,
)
