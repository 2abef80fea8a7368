/*
 * Body for setBookAudioProgress, which Moshi writes as event_time and seconds.
 */
package it.jalbedex.app.data.repository.book.network.request

import com.squareup.moshi.Json

data class BookAudioProgressRequest(
    @Json(name = "event_time")
    val eventTime: String,
    @Json(name = "seconds")
    val seconds: Long,
)
