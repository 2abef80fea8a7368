/*
 * Renders SubscriptionList with the same three mock cards as the non-loading case, but with
 * isLoading set to true. This shows that state over the same data.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

internal object ComposableSingletonsSubscriptionListKt4 {
    val lambda12: @Composable () -> Unit = {
        SubscriptionList(
            listOf(
                SubscriptionCardItem.mock(true),
                SubscriptionCardItem.mock(false),
                SubscriptionCardItem.mock(false),
            ),
            isLoading = true
        )
    }
}
