package it.jalbedex.app.aichat.data

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine job representing the deletion of all chronology items.
 *
 * @param model The viewmodel containing the use case.
 * @return A suspendable block executed within a coroutine scope.
 */
internal fun chronologyDeleteJob(model: AiChatViewModel): suspend CoroutineScope.() -> Unit = {
    model.emit(chronologyDeleteLoading)

    model.aiChatUseCase.deleteChronology()

    model.emit(chronologyDeleteEmpty)
}
