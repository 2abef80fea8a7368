/*
 * Provides a lazy list item that emits an empty Spacer 16 dp tall, adding fixed vertical space
 * between rows.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSubscriptionAiContent11 {

    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(16.dp),
        )
    }
}
