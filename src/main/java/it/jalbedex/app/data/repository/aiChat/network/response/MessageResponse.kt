/*
 * One stored chat message as it appears in a message list. When built, it maps the role string,
 * parses refs and links quoted book titles. toMessage then only assembles a MessageAi, with
 * feedback supplied by the caller.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.aiChat.Role
import it.jalbedex.app.entity.feedback.Feedback

@JsonClass(generateAdapter = true)
data class MessageResponse(
    @Json(name = "id") val id: String,
    @Json(name = "conversation_id") val conversationId: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "role") val role: String,
    @Json(name = "content") val content: String,
    @Json(name = "refs") val refs: String? = null,
    @Json(name = "completed") val completed: Boolean? = null

) {
    private val roleEnum = if (role == "human") Role.Human
    else if (role == "ai") Role.Ai
    else null
    /**
     * A missing or empty refs string gives no references, so the text is left unchanged.
     */
    private val references = refs.getReferences()?.map { it.toReference() } ?: emptyList()
    private val linkResult = applyBookLinksAndTrackReferences(content, references)

    /**
     * A null completed flag is reported as not completed.
     */
    fun toMessage(feedback: Feedback): MessageAi {
        return MessageAi(
            messageId = id,
            text = linkResult.updatedContent,
            linkedReferences = linkResult.linkedReferences,
            unlinkedReferences = linkResult.unlinkedReferences,
            role = roleEnum,
            completed = completed ?: false,
            feedback = feedback
        )
    }
}
