package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

import it.jalbedex.app.aichat.data.AiChatState

// Chat screen filled with mock state; every callback is a no-op.
@Composable
internal fun AiChatLambda4() {
  val state = AiChatState.mock()
  // Arguments are positional, so their order must match AiChat's parameters; the mock state goes
  // third.
  AiChat(
      {},
      {},
      state,
      {},
      {},
      {},
      {},
      {},
      {},
      { _, _ -> },
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      { _, _ -> },
      {},
      {},
      {},
      {},
      { _, _ -> },
      {},
  )
}
