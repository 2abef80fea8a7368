/*
 * Keeps two composable lambdas, each built once on first use of the object, that render
 * SubscriptionLastChance for the item returned by SubscriptionCardItem.mock(true).
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Suppress("ktlint")
object `ComposableSingletons$SubscriptionLastChanceKt` {
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-1232133107, false) @Composable {
        SubscriptionLastChance(item = SubscriptionCardItem.mock(true))
    } as @Composable () -> Unit

    /**
     * Same body as lambda_1; the two differ only in the key given to composableLambdaInstance.
     */
    internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(2086141219, false) @Composable {
        SubscriptionLastChance(item = SubscriptionCardItem.mock(true))
    } as @Composable () -> Unit
}
