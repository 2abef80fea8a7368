/*
 * Holds the score for one message: its id, a non-null comment, and the value from build (-1, 0 or
 * 1).
 */
package it.jalbedex.app.data.repository.aiChat.network.request

import com.squareup.moshi.Json

data class ScoreRequest(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "comment") val comment: String,
    @Json(name = "value") val value: Int,
)
