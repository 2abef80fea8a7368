/*
 * Shows CopyToast with an empty Modifier and a no-op callback.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun CopyToastLambda1() {
  CopyToast(Modifier, { _, _ -> })
}
