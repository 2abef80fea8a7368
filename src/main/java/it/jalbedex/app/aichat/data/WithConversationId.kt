package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.Conversation

/**
 * Only the id is kept; the rest of the conversation is dropped.
 */
private fun AiChatState.withConversationId(conversation: Conversation) = copy(
    conversationId = conversation.id,
)
