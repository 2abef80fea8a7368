/*
 * Builds the state that opens the feedback dialog, with the topic list filled in and the model's
 * current message and feedback kept.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.datatype.toData

fun domainFeedbackTopicState(
    state: AiChatState,
    domainFeedbackTopics: List<DomainFeedbackTopic>,
    model: AiChatViewModel
) = state.copy(
    feedbackTopics = domainFeedbackTopics.toData(),
    messageAiFeedback = model.state.messageAiFeedback,
    feedback = model.state.feedback,
    dialogFeedback = true
)
