/*
 * Moshi-serialised request body carrying an event time string, a whole-second count and an item id
 * under snake_case JSON keys.
 */
package it.jalbedex.app.data.repository.theupdate.network.request

import com.squareup.moshi.Json

data class TheUpdateAudioProgressRequest(
    @Json(name = "event_time")
    val eventTime: String,
    @Json(name = "seconds")
    val seconds: Int,
    @Json(name = "theupdate_id")
    val theUpdateId: String
)
