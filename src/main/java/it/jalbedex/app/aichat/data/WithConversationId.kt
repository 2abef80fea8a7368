/*
 * Copies the state, taking the chat id from the given conversation.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.Conversation

internal fun AiChatState.withConversationId(conversation: Conversation) = copy(
    chatId = conversation.id,
)
