package it.jalbedex.app.aichat.data

/**
 * Data emitter that clears the isRecording flag.
 */
internal val dispatchFifteenState: suspend (AiChatState) -> AiChatState = {
    it.copy(
        isRecording = false
    )
}
