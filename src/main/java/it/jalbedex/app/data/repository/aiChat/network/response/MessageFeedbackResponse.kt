/*
 * Carries the server's done flag for submitted message feedback and copies it unchanged into the
 * domain DTO.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.aiChat.MessageFeedbackDTO

data class MessageFeedbackResponse(
    @Json(name = "done") val done: Boolean
) {
    fun toMessageFeedbackDTO(): MessageFeedbackDTO {
        return MessageFeedbackDTO(
            done = done
        )
    }
}
