package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Opens the feedback topics and keeps the rated message, its feedback and the topics wrapped as
 * loaded data.
 */
internal fun feedbackStateUpdate(
  domainFeedbackTopics: List<DomainFeedbackTopic>,
  messageAi: TypeMessages.Ai,
  feedback: Feedback,
): suspend (AiChatState) -> AiChatState = { state: AiChatState ->
  state.copy(
    messageAiFeedback = messageAi,
    showFeedback = true,
    domainFeedbackTopics = domainFeedbackTopics.toData(),
    feedback = feedback,
  )
}
