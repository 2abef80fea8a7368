package it.jalbedex.app.aichat.data

/**
 * Closes the describe dialog; suggestedAbstractIds are left as they were.
 */
fun updateAfterDispatch9(state: AiChatState) = state.copy(
    dialogDescribe = false
)
