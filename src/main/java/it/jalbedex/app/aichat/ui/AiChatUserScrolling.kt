package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Marks user scrolling at once and clears the flag shortly after scrolling stops.
internal suspend fun aiChatUpdateUserScrolling(isUserScrolling: MutableState<Boolean>,
    scrolling: Boolean) {
  if (scrolling) {
    it.jalbedex.app.aichat.ui.aiChatSetUserScrolling(isUserScrolling, true)
  } else {
    // If the coroutine is cancelled during this wait, the flag stays true.
    delay(100)
    it.jalbedex.app.aichat.ui.aiChatSetUserScrolling(isUserScrolling, false)
  }
}
