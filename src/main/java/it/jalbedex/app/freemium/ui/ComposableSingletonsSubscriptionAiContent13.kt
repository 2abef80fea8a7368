/*
 * Provides a second lazy list item with a 16 dp tall Spacer, identical to
 * ComposableSingletonsSubscriptionAiContent11, so a separate object supplies the other gap.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSubscriptionAiContent13 {

    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(16.dp),
        )
    }
}
