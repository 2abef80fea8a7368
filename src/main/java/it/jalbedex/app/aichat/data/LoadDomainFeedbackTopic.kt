/*
 * Fetches the feedback topics that match the chat's current feedback and emits them into state,
 * wrapped as loaded data.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback

internal suspend fun AiChatViewModel.loadDomainFeedbackTopic(refresh: Boolean) {
    val domainFeedbackTopics = if (state.feedback != Feedback.Like) {
        // Any feedback other than Like, including none, reaches here; refresh forces a network
        // fetch, otherwise local data comes first.
        aiChatUseCase.getNegativeFeedbackResponse(if (refresh) Policy.Network else Policy.LocalFirst)
    } else {
        aiChatUseCase.getPositiveFeedbackResponse(Policy.LocalFirst)
    }
    emit { it.copy(domainFeedbackTopics = domainFeedbackTopics.toData()) }
}
