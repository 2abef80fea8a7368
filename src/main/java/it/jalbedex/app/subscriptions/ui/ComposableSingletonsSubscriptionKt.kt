/*
 * Keeps two shared composable lambdas that render Subscription with SubscriptionState.mock() and
 * an empty click handler, so clicks in these instances do nothing.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.subscriptions.data.SubscriptionState

@Suppress("ktlint")
object `ComposableSingletons$SubscriptionKt` {
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(874439676, false) @Composable {
        Subscription(state = SubscriptionState.mock(), onClick = {})
    } as @Composable () -> Unit

    /**
     * Identical to lambda_1 apart from its key, which keeps the two instances apart.
     */
    internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(1244685842, false) @Composable {
        Subscription(state = SubscriptionState.mock(), onClick = {})
    } as @Composable () -> Unit
}
