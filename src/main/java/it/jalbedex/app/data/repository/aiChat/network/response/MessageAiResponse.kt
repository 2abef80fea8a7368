/*
 * Wraps a single chat message sent under a "message" key and turns it into a MessageAi. Role
 * mapping, reference parsing and book linking all run once, when the object is built. After that,
 * toSendMessage only copies the stored values.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.aiChat.Role

@JsonClass(generateAdapter = true)
data class MessageAiResponse(
    @Json(name = "message") val message: MessageResponse
) {
    /**
     * Any role string other than "human" or "ai" becomes null instead of failing.
     */
    private val roleEnum = if (message.role == "human") Role.Human
    else if (message.role == "ai") Role.Ai
    else null
    private val references = message.refs.getReferences()?.map { it.toReference() } ?: emptyList()
    private val linkResult = applyBookLinksAndTrackReferences(message.content, references)

    fun toSendMessage(): MessageAi {
        return MessageAi(
            messageId = message.id,
            text = linkResult.updatedContent,
            linkedReferences = linkResult.linkedReferences,
            unlinkedReferences = linkResult.unlinkedReferences,
            role = roleEnum,
            completed = message.completed ?: false
        )
    }
}
