package it.jalbedex.app.aichat.data

/**
 * Closes the suggested books; listSuggested is left as it was.
 */
fun updateAfterDispatch9(state: AiChatState) = state.copy(
    showSuggestedAbstract = false
)
