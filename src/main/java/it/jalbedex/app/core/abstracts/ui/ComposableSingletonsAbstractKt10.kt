/*
 * Supplies a lazy-list item body that draws one JalbeDexDivider with its default arguments.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.divider.JalbeDexDivider

internal val ComposableSingletonsAbstractKt10: @Composable LazyItemScope.() -> Unit = {
  JalbeDexDivider()
}
