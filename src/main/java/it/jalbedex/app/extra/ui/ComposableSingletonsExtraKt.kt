/*
 * Holds two Compose lambdas as object fields, each rendering ExtraPreview with no arguments.
 */
package it.jalbedex.app.extra.ui

import androidx.compose.runtime.Composable

@Suppress("KDocMissingDocumentation")
internal object ComposableSingletonsExtraKt {
  val lambda_1: @Composable () -> Unit = {
    ExtraPreview()
  }

  val lambda_2: @Composable () -> Unit = {
    ExtraPreview()
  }
}
