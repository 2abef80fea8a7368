/*
 * Builds a state change that opens a saved chat: messages cleared, chat id set, chronology hidden.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.Chronology

internal fun chronologyStateUpdate(
  chronology: Chronology,
): suspend (AiChatState) -> AiChatState = { state: AiChatState ->
  state.copy(typeMessages = mutableListOf(), chatId = chronology.id, showChronology = false)
}
