/*
 * Supplies four shared composable lambdas that render SubscriptionAiCard from mock
 * SubscriptionCardItem data: lambda_1 and lambda_3 ask for a hybrid active item, while lambda_2
 * and lambda_4 ask for a plain active item. Each is created once with composableLambdaInstance and
 * cast to Function2 so callers can invoke it with a Composer and an Int.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SubscriptionAiCardKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1450932429, false) @Composable {
            SubscriptionAiCard(
                item=SubscriptionCardItem.mock(isEmpty=false, isActive=true, isHybrid=true)
            )
        } as Function2<Composer, Int, Unit>

    /**
     * isHybrid is left out here, so whatever default mock declares for it applies.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-34277669, false) @Composable {
            SubscriptionAiCard(
                item=SubscriptionCardItem.mock(isEmpty=false, isActive=true)
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Passes the same arguments as lambda_1; the two differ only in their key.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1326835171, false) @Composable {
            SubscriptionAiCard(
                item=SubscriptionCardItem.mock(isEmpty=false, isActive=true, isHybrid=true)
            )
        } as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-779107067, false) @Composable {
            SubscriptionAiCard(
                item=SubscriptionCardItem.mock(isEmpty=false, isActive=true)
            )
        } as Function2<Composer, Int, Unit>
}
