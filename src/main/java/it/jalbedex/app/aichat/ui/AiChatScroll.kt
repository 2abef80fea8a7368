/*
 * Scrolls to the last message by passing lastIndex to scrollToEnd. An empty list gives -1.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.lazy.LazyListState
import it.jalbedex.app.aichat.data.TypeMessages

internal suspend fun aiChatScrollToLastItem(scrollState: LazyListState,
    items: List<TypeMessages>) {
  scrollToEnd(scrollState, items.lastIndex)
}
