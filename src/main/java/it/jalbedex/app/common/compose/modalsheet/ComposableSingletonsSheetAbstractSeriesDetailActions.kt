/*
 * Holds two shared composable lambdas that each render SheetAbstractSeriesDetailActionsPreview; as
 * object properties they are created once and reused.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SheetAbstractSeriesDetailActionsKt` {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = 1898311793,
    tracked = false,
    block = @Composable {
      SheetAbstractSeriesDetailActionsPreview()
    },
  ) as @Composable () -> Unit

  /**
   * Same body as lambda_1; only the key differs, keeping the two groups distinct.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    key = 262786705,
    tracked = false,
    block = @Composable {
      SheetAbstractSeriesDetailActionsPreview()
    },
  ) as @Composable () -> Unit
}
