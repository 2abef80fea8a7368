/*
 * Turns the last chat message into an error when the event stream returns an HTTP error status.
 */
package it.jalbedex.app.aichat.data

import com.launchdarkly.eventsource.StreamHttpErrorException

suspend fun sseErrorReceived(t: Throwable?, viewModel: AiChatViewModel) = with(viewModel) {
    // Null, other throwables and statuses outside 400..599 change nothing.
    when (t) {
        is StreamHttpErrorException -> {
            // Mostra l'errore sull'ultimo messaggio del bot trasformato
            // in errore
            if (t.code in 400..599) {
                // With three messages, only index 2 becomes Error; an empty list stays empty.
                val withError = state.typeMessages.mapIndexed { index, msg ->
                    if (index == state.typeMessages.lastIndex)
                        TypeMessages.Error(state.errorMessage)
                    else
                        msg
                }
                emit { sseErrorState(it, withError) }
            }
        }
        else -> {}
    }
}
