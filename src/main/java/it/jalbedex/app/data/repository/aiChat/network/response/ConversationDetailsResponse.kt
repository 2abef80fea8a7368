/*
 * The inner conversation object inside ConversationResponse. Every field is non-null, so a missing
 * or null field makes Moshi parsing fail. createdAt is kept as raw text and is not parsed.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationDetailsResponse(
    @Json(name = "id") val id: String,
    @Json(name = "bot_id") val botId: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "retriever") val retriever: String,
    @Json(name = "memory") val memory: String,
    @Json(name = "llm") val llm: String,
)
