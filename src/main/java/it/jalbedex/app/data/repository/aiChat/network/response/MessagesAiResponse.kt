/*
 * Conversation history response that pairs each message with its score. toSendMessages maps every
 * message in order and looks up its feedback by message id in the optional scores list.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.aiChat.MessageAi
import it.jalbedex.app.entity.feedback.Feedback

@JsonClass(generateAdapter = true)
data class MessagesAiResponse(
    @Json(name = "messages") val messages: List<MessageResponse>,
    @Json(name = "scores") val scores: List<ScoreResponse>? = null
) {

    private fun determineFeedbackForMessage(
        messageId: String,
        allScores: List<ScoreResponse>?
    ): Feedback {
        val targetScore = allScores?.find { it.messageId == messageId }

        // A score of -1 gives Dislike and 1 gives Like. Any other value, a missing score or a null
        // list gives Empty, and with duplicate ids the first score wins.
        return when (targetScore?.value) {
            -1 -> Feedback.Dislike
            1 -> Feedback.Like
            else -> Feedback.Empty
        }
    }

    fun toSendMessages(): List<MessageAi> {
        return messages.map { raw ->
            val feedback = determineFeedbackForMessage(raw.id, scores)
            raw.toMessage(feedback)
        }
    }
}
