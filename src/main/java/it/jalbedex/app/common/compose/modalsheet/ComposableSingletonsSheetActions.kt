/*
 * Provides four shared preview lambdas for SheetActionsPreview, one pair fed a mocked Abstract and
 * one pair a mocked Article. In each pair the first relies on the preview's default for its second
 * argument and the second passes false, so both settings are shown for each entity type.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article

internal object `ComposableSingletons$SheetActionsKt` {
  // Second preview argument left at its default value
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = 717445675,
    tracked = false,
    block = @Composable {
      SheetActionsPreview(
        Abstract.Companion.mock(),
      )
    },
  ) as @Composable () -> Unit

  /**
   * Same Abstract mock as lambda_1, with the second argument fixed to false.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    key = 623560674,
    tracked = false,
    block = @Composable {
      SheetActionsPreview(
        Abstract.Companion.mock(),
        false,
      )
    },
  ) as @Composable () -> Unit

  // Second preview argument left at its default value
  @Suppress("UNCHECKED_CAST")
  internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
    key = 1954877371,
    tracked = false,
    block = @Composable {
      SheetActionsPreview(
        Article.Companion.mock(),
      )
    },
  ) as @Composable () -> Unit

  /**
   * Article counterpart of lambda_2, with the second argument set to false.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
    key = -947285298,
    tracked = false,
    block = @Composable {
      SheetActionsPreview(
        Article.Companion.mock(),
        false,
      )
    },
  ) as @Composable () -> Unit
}
