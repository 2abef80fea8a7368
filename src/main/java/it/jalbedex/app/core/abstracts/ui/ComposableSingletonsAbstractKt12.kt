/*
 * Supplies a lazy-list item body whose only content is a 16 dp vertical gap.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * It matches ComposableSingletonsAbstractKt1 in height, needing the same LazyItemScope receiver.
 */
internal val ComposableSingletonsAbstractKt12: @Composable LazyItemScope.() -> Unit = {
  Spacer(
     modifier = Modifier
      .height(16.dp),
  )
}
