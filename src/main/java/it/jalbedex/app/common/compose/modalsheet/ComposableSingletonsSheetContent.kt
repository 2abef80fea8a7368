/*
 * Two reusable composable lambdas, both rendering AbstractSheetContentPreview, are held here so
 * each is built once and shared.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SheetContentKt` {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = -842040152,
    tracked = false,
    block = @Composable {
      AbstractSheetContentPreview()
    },
  ) as @Composable () -> Unit

  /**
   * Same body as lambda_1 under its own key, so composition treats them as separate groups.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    key = -588025682,
    tracked = false,
    block = @Composable {
      AbstractSheetContentPreview()
    },
  ) as @Composable () -> Unit
}
