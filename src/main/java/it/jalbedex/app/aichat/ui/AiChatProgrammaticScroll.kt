package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import it.jalbedex.app.aichat.data.AiChatState
import kotlinx.coroutines.delay

internal suspend fun aiChatRunProgrammaticScroll(
    scrollState: LazyListState,
    aiChatState: AiChatState,
    isProgrammaticScrollInProgress: MutableState<Boolean>,
    isAtBottom: MutableState<Boolean>,
) {
  // The flag is set before any scrolling starts.
  aiChatSetProgrammaticScroll(isProgrammaticScrollInProgress, true)
  try {
    // At the bottom this scrolls to item 0. Otherwise it scrolls to the last message.
    if (aiChatIsAtBottom(isAtBottom)) {
      scrollState.animateScrollToItem(0)
    } else {
      aiChatScrollToLastItem(scrollState, aiChatState.typeMessages)
    }
  } catch (e: Exception) {
    // A failed scroll is ignored.
  } finally {
    // Keeps the flag set a little longer so the scroll is not taken for a user one.
    try {
      delay(100)
    } finally {
      // After a successful or a failed scroll, this clears the flag.
      aiChatSetProgrammaticScroll(isProgrammaticScrollInProgress, false)
    }
  }
}
