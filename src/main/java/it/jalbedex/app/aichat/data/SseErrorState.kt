package it.jalbedex.app.aichat.data

/**
 * Builds the error-marked state, storing a mutable copy of the messages.
 */
fun sseErrorState(it: AiChatState, typeMessagesList: List<TypeMessages>) = it.copy(
    typeMessages = typeMessagesList.toMutableList()
)
