/*
 * Hands a failed send's throwable to the view model's errorMapper.
 */
package it.jalbedex.app.aichat.data

suspend fun AiChatViewModel.mapSendError(e: Throwable) {
    errorMapper.map(e)
}
