package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so parsing fails if any is missing. createdAt is kept as a raw string.
 */
@JsonClass(generateAdapter = true)
data class ConversationDetailsResponse(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "bot_id") val botId: String,
    @field:Json(name = "created_at") val createdAt: String,
    @field:Json(name = "user_id") val userId: Int,
    @field:Json(name = "retriever") val retriever: String,
    @field:Json(name = "memory") val memory: String,
    @field:Json(name = "llm") val llm: String,
)
