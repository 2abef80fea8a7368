/*
 * Preview lambda that renders the subscription screen with mock state and a back handler that does
 * nothing.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.subscriptions.data.SubscriptionState

private val SubscriptionPreviewContent: @Composable () -> Unit = {
    val state = SubscriptionState.mock()

    Subscription(state, onBack = {})
}
