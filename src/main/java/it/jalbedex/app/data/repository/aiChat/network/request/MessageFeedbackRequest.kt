/*
 * Wraps a ScoreRequest under the "score" key. build maps Feedback to a number: Like becomes 1,
 * Dislike becomes -1 and Empty becomes 0. It turns a null comment into an empty string.
 */
package it.jalbedex.app.data.repository.aiChat.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Feedback

data class MessageFeedbackRequest(
    @Json(name = "score") val score: ScoreRequest,
) {
    companion object {
        fun build(messageId: String, comment: String?, feedback: Feedback): MessageFeedbackRequest {
            // The when has no else branch, so every Feedback case must be listed here.
            val value = when (feedback) {
                Feedback.Empty -> 0
                Feedback.Like -> 1
                Feedback.Dislike -> -1
            }

            val request = ScoreRequest(messageId, comment.orEmpty(), value)

            return MessageFeedbackRequest(request)
        }
    }
}
