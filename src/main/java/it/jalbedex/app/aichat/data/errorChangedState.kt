/*
 * Copies in the error text; any action other than ErrorChanged throws ClassCastException.
 */
package it.jalbedex.app.aichat.data

fun errorChangedState(state: AiChatState, action: AiChatAction) = state.copy(
    error = (action as AiChatAction.ErrorChanged).text
)
