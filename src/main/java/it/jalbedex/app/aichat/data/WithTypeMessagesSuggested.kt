/*
 * Copies the given state with type messages freshly computed by the view model.
 */
package it.jalbedex.app.aichat.data

internal fun AiChatViewModel.withTypeMessagesSuggested(chatState: AiChatState) = chatState.copy(
    typeMessages = typeMessagesSuggested()
)
