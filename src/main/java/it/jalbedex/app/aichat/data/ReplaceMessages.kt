package it.jalbedex.app.aichat.data

/**
 * Returns the state with its message list replaced by the given one.
 */
fun replaceMessages(state: AiChatState, updatedList: List<TypeMessages>): AiChatState {
    return state.copy(
        typeMessages = updatedList
    )
}
