package it.jalbedex.app.aichat.data

/**
 * Returns state holding a new mutable copy of the given messages.
 */
fun sendMessageState(it: AiChatState, typeMessagesList: List<TypeMessages>) = it.copy(
    typeMessages = typeMessagesList.toMutableList()
)
