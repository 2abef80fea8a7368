/*
 * Renders CopyToastPreview directly, with no extra wrapper or arguments.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

@Composable
internal fun CopyToastLambda3() {
  CopyToastPreview()
}
