/*
 * Renders AiChat with mock state and a no-op lambda for every callback, so the screen shows but
 * ignores input.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

import it.jalbedex.app.aichat.data.AiChatState

/**
 * Arguments are positional, so their order must match AiChat's parameters, with the state third.
 */
internal val AiChatLambda2: @Composable () -> Unit = {
    AiChat(
        { },
        { _ -> },
        AiChatState.mock(),
        { _ -> },
        { _ -> },
        { _ -> },
        { },
        { _ -> },
        { _ -> },
        { _, _ -> },
        { _ -> },
        { },
        { },
        { },
        { _ -> },
        { },
        { _ -> },
        { _ -> },
        { _, _ -> },
        { _ -> },
        { },
        { },
        { },
        { _, _ -> },
        { }
    )
}
