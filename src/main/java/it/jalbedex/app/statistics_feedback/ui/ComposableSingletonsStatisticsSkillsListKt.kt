/*
 * Holds one composable lambda, kept in this object for reuse, that emits a 16 dp Spacer inside a
 * lazy list item, giving the skills list a fixed blank gap.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$StatisticsSkillsListKt` {
  /**
   * The item scope is ignored, so the gap depends only on the fixed 16 dp height.
   */
  internal var lambda_1: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(1500543871, false) @Composable { _: LazyItemScope ->
          Spacer(Modifier.height(16.dp))
      } as (@Composable LazyItemScope.() -> Unit)
}
