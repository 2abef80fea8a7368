package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.aichat.data.AiFeedback
import it.jalbedex.app.aichat.data.AiFeedbackType
import it.jalbedex.app.aichat.data.TypeMessages

/**
 * Renders one chat row by index, picking the composable from the message's subtype.
 */
private class ItemContent(
    private val messages: List<TypeMessages>,
    private val heightHorizontalGrid: Dp,
    private val rowCount: Int,
    private val state: AiChatState,
    private val onAbstractClicked: (Int) -> Unit,
    private val onDotsClicked: (TypeMessages.Ai, IntOffset) -> Unit,
    private val heightItemGrid: Dp,
    private val screenWidth: Dp,
    private val onSuggestedClicked: (suggested: TypeMessages.Suggested.Actions) -> Unit,
    private val onLinkClicked: (url: String) -> Unit,
    private val allMessages: List<TypeMessages>,
    private val keyboard: SoftwareKeyboardController,
    private val sendFeedback: (data: AiFeedback, type: AiFeedbackType) -> Unit,
    private val showToastCopy: () -> Unit,
    private val onSendMessage: (suggested: TypeMessages.Suggested.Actions) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws when index is outside messages; the lookup uses messages, not allMessages.
        val item = messages[index]

        when (item) {
            is TypeMessages.Ai -> {
                AiMessageItem(
                    message = item,
                    text = item.text,
                    heightHorizontalGrid = heightHorizontalGrid,
                    rowCount = rowCount,
                    state = state,
                    onAbstractClicked = onAbstractClicked,
                    onDotsClicked = onDotsClicked,
                    heightItemGrid = heightItemGrid,
                    screenWidth = screenWidth,
                    onSuggestedClicked = onSuggestedClicked,
                    onLinkClicked = onLinkClicked,
                    isLast = (allMessages.lastIndex == index),
                    keyboard = keyboard,
                    sendFeedback = sendFeedback,
                    showToastCopy = showToastCopy,
                )
            }

            is TypeMessages.User -> UserMessageItem(message = item)
            is TypeMessages.Suggested -> SuggestedMessageItem(
                message = item,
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
