/*
 * Unwraps the "conversation" object that initConversation returns and copies all seven fields
 * unchanged into the Conversation entity. createdAt passes through as the server's text, unlike in
 * ConversationDto.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.jalbedex.app.entity.aiChat.Conversation

@JsonClass(generateAdapter = true)
data class ConversationResponse(
    @Json(name = "conversation") val conversation: ConversationDetailsResponse,
) {
    fun toConversation(): Conversation = Conversation(
        id = conversation.id,
        botId = conversation.botId,
        createdAt = conversation.createdAt,
        userId = conversation.userId,
        retriever = conversation.retriever,
        memory = conversation.memory,
        llm = conversation.llm
    )
}
