package it.jalbedex.app.aichat.data

import it.jalbedex.app.data.error.toError

// The error is mapped onto the view model's current topics, not the ones of the state being copied.
internal suspend fun AiChatViewModel.withDomainFeedbackTopicError(chatState: AiChatState, e: Throwable) = chatState.copy(
    domainFeedbackTopics = state.domainFeedbackTopics.toError(errorMapper, e),
)
