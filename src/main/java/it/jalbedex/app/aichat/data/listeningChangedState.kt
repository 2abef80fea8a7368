/*
 * Sets the listening flag; actions other than ListeningChanged throw ClassCastException.
 */
package it.jalbedex.app.aichat.data

fun listeningChangedState(state: AiChatState, action: AiChatAction) = state.copy(
    isListening = (action as AiChatAction.ListeningChanged).isListening
)
