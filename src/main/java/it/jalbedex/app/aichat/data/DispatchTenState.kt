package it.jalbedex.app.aichat.data

/**
 * Data emitter that sets the isSending flag to false.
 */
internal val dispatchTenState: suspend (AiChatState) -> AiChatState = {
    it.copy(
        isSending = false
    )
}
