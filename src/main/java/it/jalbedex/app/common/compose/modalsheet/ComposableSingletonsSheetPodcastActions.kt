/*
 * Holds two shared composable lambdas: lambda_1 renders SheetPodcastActionsPreview, lambda_2 the
 * freemium variant.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SheetPodcastActionsKt` {
  /**
   * The cast only restores the plain function type on the value returned by
   * composableLambdaInstance, hence the unchecked-cast suppression.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = -878300399,
    tracked = false,
    block = @Composable {
      SheetPodcastActionsPreview()
    },
  ) as @Composable () -> Unit

  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    key = 2039734513,
    tracked = false,
    block = @Composable {
      SheetPodcastActionsFreemiumPreview()
    },
  ) as @Composable () -> Unit
}
