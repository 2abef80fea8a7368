package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

import it.jalbedex.app.common.theme.JalbeDexTheme

@Composable
internal fun AiChatLambda5() {
  // Same mock chat screen, wrapped in JalbeDexTheme with true as its first argument.
  JalbeDexTheme(true) { AiChatLambda4() }
}
