/*
 * Renders SubscriptionList with three mock cards and loading turned off. The first card is built
 * with mock(true) and the other two with mock(false), so both variants appear together.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

internal object ComposableSingletonsSubscriptionListKt3 {
    val lambda11: @Composable () -> Unit = {
        SubscriptionList(
            listOf(
                SubscriptionCardItem.mock(true),
                SubscriptionCardItem.mock(false),
                SubscriptionCardItem.mock(false),
            ),
            isLoading = false
        )
    }
}
