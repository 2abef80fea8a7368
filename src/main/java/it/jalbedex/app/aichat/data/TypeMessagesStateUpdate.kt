/*
 * Replaces the state's message list with a mutable copy of the given messages.
 */
package it.jalbedex.app.aichat.data

internal fun typeMessagesStateUpdate(
  typeMessagesList: List<TypeMessages>,
): suspend (AiChatState) -> AiChatState = { state: AiChatState ->
  state.copy(typeMessages = typeMessagesList.toMutableList())
}
