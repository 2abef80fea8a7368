/*
 * Provides lazy-list item content that is only a 32dp vertical gap, held in an object so every
 * list reuses the same lambda.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSubscriptionListKt1 {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(32.dp)
        )
    }
}
