/*
 * Supplies a lazy-list item body whose only content is a 24 dp vertical gap.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * At 24 dp this gap is wider than the 16 dp item bodies defined beside it.
 */
internal val ComposableSingletonsAbstractKt11: @Composable LazyItemScope.() -> Unit = {
  Spacer(
     modifier = Modifier
      .height(24.dp),
  )
}
