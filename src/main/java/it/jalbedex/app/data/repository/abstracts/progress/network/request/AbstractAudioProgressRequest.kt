/*
 * JSON body for audio progress: the item id is sent as book_id, along with seconds and an event
 * time string.
 */
package it.jalbedex.app.data.repository.abstracts.progress.network.request

import com.squareup.moshi.Json

data class AbstractAudioProgressRequest(
    @Json(name = "book_id") val abstractId: String,
    @Json(name = "seconds") val seconds: Int,
    @Json(name = "event_time") val eventTime: String,
)
