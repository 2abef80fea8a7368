package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

import it.jalbedex.app.common.theme.JalbeDexTheme

/**
 * Renders AiChatLambda2 inside JalbeDexTheme, passing false as the theme's first argument.
 */
val AiChatLambda3: @Composable () -> Unit = {
    JalbeDexTheme(false) {
        AiChatLambda2.invoke()
    }
}
