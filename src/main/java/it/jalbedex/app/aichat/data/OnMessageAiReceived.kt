/*
 * Turns an incoming AI message into an updated message list, which is emitted into state only when
 * a response results.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.MessageAi

suspend fun messageAiReceived(messageAi: MessageAi, viewModel: AiChatViewModel) = with(viewModel) {
    // References without a bookId are dropped from both id lists.
    val linkedBookIds = messageAi.linkedReferences.mapNotNull { it.bookId }
    val unlinkedBookIds = messageAi.unlinkedReferences.mapNotNull { it.bookId }

    val (response, ultimateList) = emitAiResponseMessage(
        linkedBookIds,
        unlinkedBookIds,
        state.typeMessages,
        messageAi
    )

    // Otherwise ultimateList is discarded and no state is emitted.
    if (response != null) {
        val ultimateMessages = ultimateList.toMutableList()
        emit { withUltimateMessages(it, ultimateMessages) }
    }
}
