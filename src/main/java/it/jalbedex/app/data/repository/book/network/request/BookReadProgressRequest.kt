/*
 * Body for setBookReadProgress, whose field named seconds is written under the JSON key chapter.
 */
package it.jalbedex.app.data.repository.book.network.request

import com.squareup.moshi.Json

data class BookReadProgressRequest(
    @Json(name = "event_time")
    val eventTime: String,
    @Json(name = "chapter")
    val seconds: Int,
)
