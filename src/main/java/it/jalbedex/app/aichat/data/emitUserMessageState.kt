/*
 * Clears the chat input and stores the given message list as it is, without copying it.
 */
package it.jalbedex.app.aichat.data

import androidx.compose.ui.text.input.TextFieldValue

fun emitUserMessageState(state: AiChatState, typeMessagesList: MutableList<TypeMessages>) =
    state.copy(
        textUserChat = TextFieldValue(""),
        typeMessages = typeMessagesList
    )
