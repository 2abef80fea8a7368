/*
 * Copies the state with the AI reply and a new mutable copy of the message list.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.MessageAi

fun emitAiResponseMessageState(
    state: AiChatState,
    typeMessagesList: List<TypeMessages>,
    messageAi: MessageAi
) = state.copy(
    typeMessages = typeMessagesList.toMutableList(),
    messageAi = messageAi
)
