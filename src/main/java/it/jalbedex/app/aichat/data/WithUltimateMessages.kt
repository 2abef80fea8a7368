package it.jalbedex.app.aichat.data

/**
 * Stores the final message list in state as a mutable copy.
 */
fun withUltimateMessages(it: AiChatState, ultimateList: List<TypeMessages>) = it.copy(
    typeMessages = ultimateList.toMutableList()
)
