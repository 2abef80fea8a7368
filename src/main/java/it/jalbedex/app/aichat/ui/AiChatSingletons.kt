/*
 * Holds the plain and themed mock chat screens as reusable composable lambdas.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

internal object AiChatSingletons {
  val lambda4: @Composable () -> Unit = { AiChatLambda4() }

  val lambda5: @Composable () -> Unit = { AiChatLambda5() }
}
