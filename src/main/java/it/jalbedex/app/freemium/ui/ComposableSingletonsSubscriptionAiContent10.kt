/*
 * Provides a lazy list item that draws a JalbeDexDivider with horizontal padding.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.divider.JalbeDexDivider

internal object ComposableSingletonsSubscriptionAiContent10 {

    val content: @Composable LazyItemScope.() -> Unit = {
        JalbeDexDivider(
            paddingValues = PaddingValues(horizontal = 16.dp),
        )
    }
}
