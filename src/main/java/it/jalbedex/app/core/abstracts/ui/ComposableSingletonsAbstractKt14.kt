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
 * Same height as ComposableSingletonsAbstractKt11, and wider than the 16 dp gaps.
 */
internal val ComposableSingletonsAbstractKt14: @Composable LazyItemScope.() -> Unit = {
  Spacer(
     modifier = Modifier
      .height(24.dp),
  )
}
