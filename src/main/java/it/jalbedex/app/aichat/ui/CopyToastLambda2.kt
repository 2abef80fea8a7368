/*
 * Places the sample copy toast inside a Surface whose background is the current MaterialTheme
 * background color.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun CopyToastLambda2() {
  Surface(modifier = Modifier.background(MaterialTheme.colors.background), content = { CopyToastLambda1() })
}
