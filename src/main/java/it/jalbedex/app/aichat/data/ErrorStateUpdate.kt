/*
 * Replaces all messages with one error, its text read from the view model's current state.
 */
package it.jalbedex.app.aichat.data

internal fun errorStateUpdate(
  viewModel: AiChatViewModel,
): suspend (AiChatState) -> AiChatState = { state: AiChatState ->
  state.copy(
    typeMessages = mutableListOf(
      TypeMessages.Error(
        text = viewModel.state.errorMessage,
      ),
    ),
  )
}
