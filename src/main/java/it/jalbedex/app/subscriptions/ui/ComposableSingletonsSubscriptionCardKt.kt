/*
 * Holds eight composable lambdas, each drawing SubscriptionCard for the item from
 * SubscriptionCardItem.mock(true). Each is built once, when the object is first accessed, and is
 * then shared by every reader of its field, so callers reuse one instance instead of creating a
 * new lambda on each use.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

@Suppress("ktlint")
object ComposableSingletonsSubscriptionCardKt {
    /**
     * composableLambdaInstance takes a key, a tracked flag and the body; this key differs from
     * every other field's, and the body captures nothing, so one shared instance can serve every
     * caller.
     */
    internal var lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-1801665715, false) @Composable {
            // The mock item is created on each invocation inside composition, not once when the
            // field is set up.
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_2: @Composable () -> Unit =
        composableLambdaInstance(262005219, false) @Composable {
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_3: @Composable () -> Unit =
        composableLambdaInstance(1775417736, false) @Composable {
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_4: @Composable () -> Unit =
        composableLambdaInstance(-802667874, false) @Composable {
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_5: @Composable () -> Unit =
        composableLambdaInstance(-961489320, false) @Composable {
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_6: @Composable () -> Unit =
        composableLambdaInstance(604731246, false) @Composable {
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_7: @Composable () -> Unit =
        composableLambdaInstance(-309423056, false) @Composable {
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit

    internal var lambda_8: @Composable () -> Unit =
        composableLambdaInstance(128354630, false) @Composable {
            // Same body as the seven fields above; only the key differs, so these remain eight
            // separate instances.
            SubscriptionCard(item = SubscriptionCardItem.mock(true))
        } as @Composable () -> Unit
}
