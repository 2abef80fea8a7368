/*
 * JSON body for reading progress: the item id is sent as book_id, along with a chapter number and
 * an event time string.
 */
package it.jalbedex.app.data.repository.abstracts.progress.network.request

import com.squareup.moshi.Json

data class AbstractReadProgressRequest(
    @Json(name = "book_id") val abstractId: String,
    @Json(name = "chapter") val chapter: Int,
    @Json(name = "event_time") val eventTime: String,
)
