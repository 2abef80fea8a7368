/*
 * Holds three shared composable lambdas that render SubscriptionCard from mock items: the first
 * two use a non-empty item and the third uses an empty one. Each is created once with
 * composableLambdaInstance and cast to Function2 over Composer and Int, which is the unchecked
 * cast suppressed on the object.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSubscriptionCard {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1801665715, false) @Composable {
            SubscriptionCard(
                item=SubscriptionCardItem.mock(isEmpty=false)
            )
        } as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(262005219, false) @Composable {
            SubscriptionCard(
                item=SubscriptionCardItem.mock(isEmpty=false)
            )
        } as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1775417736, false) @Composable {
            // This is the only lambda here that covers the empty-item case.
            SubscriptionCard(
                item=SubscriptionCardItem.mock(isEmpty=true)
            )
        } as Function2<Composer, Int, Unit>
}
