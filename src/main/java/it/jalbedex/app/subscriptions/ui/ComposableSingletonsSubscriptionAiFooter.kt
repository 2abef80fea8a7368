/*
 * Provides two shared composable lambdas that render SubscriptionAiFooter for an empty mock item
 * at a fixed 120 dp footer height. Both have the same content and differ only in their
 * composableLambdaInstance keys.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SubscriptionAiFooterKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1111138669, false) @Composable {
            SubscriptionAiFooter(
                item= SubscriptionCardItem.mock(isEmpty = true),
                footerHeight = 120.dp
            )
        } as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-124853373, false) @Composable {
            SubscriptionAiFooter(
                item= SubscriptionCardItem.mock(isEmpty = true),
                footerHeight = 120.dp
            )
        } as Function2<Composer, Int, Unit>
}
