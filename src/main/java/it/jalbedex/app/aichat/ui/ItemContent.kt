/*
 * Picks, for a single lazy-list row, the composable that matches the message subtype, and forwards
 * the layout sizes, chat state and callbacks captured at construction. An instance is built once
 * with all dependencies and then invoked per index from a lazy item scope. The row is read from
 * messages, but the last-item checks compare the index with allMessages, so both lists must share
 * indexing for the end spacing to land on the final row.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Holds every value the renderers need, so the caller only passes scope and index. messages is
 * indexed directly, so an out-of-range index throws.
 */
internal class ItemContent(
    private val messages: List<TypeMessages>,
    private val heightHorizontalGrid: Dp,
    private val rowCount: Int,
    private val state: AiChatState,
    private val onAbstractClicked: (Abstract) -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
    private val heightItemGrid: Dp,
    private val screenWidth: Dp,
    private val onSuggestedClicked: (suggested: List<Abstract>) -> Unit,
    private val onLinkClicked: (url: String) -> Unit,
    private val allMessages: List<TypeMessages>,
    private val keyboard: SoftwareKeyboardController?,
    private val sendFeedback: (data: TypeMessages.Ai, type: Feedback) -> Unit,
    private val showToastCopy: () -> Unit,
    private val onSendMessage: (suggested: String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = messages[index]

        when (item) {
            is TypeMessages.Ai -> {
                // topSpacing is true only for the final entry of allMessages; for example, with 5
                // messages only index 4 gets it. rowCount is passed as the grid's column count.
                AiMessageItem(
                    item = item,
                    text = item.text,
                    gridHeight = heightHorizontalGrid,
                    columns = rowCount,
                    state = state,
                    onAbstractClicked = onAbstractClicked,
                    onDotsClicked = onDotsClicked,
                    heightItemGrid = heightItemGrid,
                    screenWidth = screenWidth,
                    onSuggestedClicked = onSuggestedClicked,
                    onLinkClicked = onLinkClicked,
                    topSpacing = (allMessages.lastIndex == index),
                    keyboardController = keyboard,
                    sendFeedback = sendFeedback,
                    showToastCopy = showToastCopy,
                )
            }

            is TypeMessages.User -> UserMessageItem(item = item)
            is TypeMessages.Suggested -> SuggestedMessageItem(
                item = item,
                onSendMessage = onSendMessage
            )

            is TypeMessages.Error ->
                ErrorMessageItem(
                    message = item,
                    isLast = (allMessages.lastIndex == index)
                )
        }
    }
}
