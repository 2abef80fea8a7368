/*
 * Moshi model for a message score, mapping snake_case JSON keys; createdAt stays a raw string and
 * only comment may be null.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoreResponse(
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "value")
    val value: Int,
    @Json(name = "message_id")
    val messageId: String,
    @Json(name = "comment")
    val comment: String?,
)
