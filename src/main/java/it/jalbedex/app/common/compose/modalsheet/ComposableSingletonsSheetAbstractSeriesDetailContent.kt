/*
 * Keeps two reusable composable lambdas, each drawing AbstractSheetContentPreview, created once on
 * first access to the object and shared by every caller.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SheetAbstractSeriesDetailContentKt` {
  /**
   * The block reads no outer values, so tracking is turned off.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = 990245426,
    tracked = false,
    block = @Composable {
      AbstractSheetContentPreview()
    },
  ) as @Composable () -> Unit

  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    key = 1883088696,
    tracked = false,
    block = @Composable {
      AbstractSheetContentPreview()
    },
  ) as @Composable () -> Unit
}
