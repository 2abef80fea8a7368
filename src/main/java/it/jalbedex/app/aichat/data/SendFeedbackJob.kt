/*
 * Sends a rating for an AI message. Once the service confirms it, the message is updated, and a
 * like or dislike also opens the matching feedback topics.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.feedback.Feedback

internal suspend fun AiChatViewModel.sendFeedbackJob(messageAi: TypeMessages.Ai, feedback: Feedback) {
  // A missing message or chat id is sent as an empty string.
  val messageId = messageAi.messageId ?: ""
  val chatId = state.chatId ?: ""

  val feedbackResponse = aiChatUseCase.sendFeedbackMessage(
    messageId = messageId,
    comment = null,
    feedback = feedback,
    conversationId = chatId,
  )
  if (!feedbackResponse.done) return

  updateFeedbackMessage(messageId, feedback)

  if (feedback == Feedback.Like || feedback == Feedback.Dislike) {
    // A dislike loads the negative topics and a like the positive ones.
    val feedbackTopic =
      if (feedback != Feedback.Like) aiChatUseCase.getNegativeFeedbackResponse(Policy.LocalFirst)
      else aiChatUseCase.getPositiveFeedbackResponse(Policy.LocalFirst)

    return emit(
      feedbackStateUpdate(feedbackTopic, messageAi, feedback),
    )
  }
}
