/*
 * Supplies a lazy-list item that draws a horizontal divider in the theme's onSecondary colour,
 * inset 20dp from the left and right edges.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSubscriptionListKt5 {
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth()
                .width(1.dp)
                .padding(PaddingValues(horizontal = 20.dp)),
            color = MaterialTheme.colors.onSecondary
        )
    }
}
