/*
 * Keeps two composable lambdas, each built once when the object is first used, that render
 * SubscriptionFooter for the item from SubscriptionCardItem.mock(true).
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Suppress("ktlint")
object `ComposableSingletons$SubscriptionFooterKt` {
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(95020205, false) @Composable {
        SubscriptionFooter(item = SubscriptionCardItem.mock(true))
    } as @Composable () -> Unit

    /**
     * Same body as lambda_1; only the key passed to composableLambdaInstance differs.
     */
    internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(2097420355, false) @Composable {
        SubscriptionFooter(item = SubscriptionCardItem.mock(true))
    } as @Composable () -> Unit
}
