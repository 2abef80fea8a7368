package it.jalbedex.app.aichat.data

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine job representing the deletion of a single chronology item by its [chatId].
 * Updates the local list by removing the item.
 *
 * @param model The viewmodel containing use cases and state.
 * @param chatId The unique identifier of the chat to delete.
 * @return A suspendable block executed within a coroutine scope.
 */
internal fun chronologyItemDeleteJob(model: AiChatViewModel, chatId: String): suspend CoroutineScope.() -> Unit = {
    model.aiChatUseCase.deleteChronologyItem(chatId)

    val list = model.state.listChronology
        .currentOrPrevious()

    list?.let { list ->
        val updatedList = list.filter { it.id != chatId }
        // Runs only after deleteChronologyItem returns without throwing, so a failed delete leaves
        // the list unchanged; an absent chatId re-emits the same items.
        model.emit(chronologyItemRemoved(updatedList))
    }
}
