/*
 * Provides lazy-list item content that is only a 24dp vertical gap, held in an object so every
 * list reuses the same lambda instance.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSubscriptionListKt11 {
    val lambda8: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}
