/*
 * Holds two shared composable lambdas, each showing SubscriptionActivationError across the full
 * available size with retry and cancel callbacks that do nothing. Each is built once when the
 * object is first used and cast to a plain Function2 over Composer and Int.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SubscriptionActivationErrorKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1730863085, false) @Composable {
            SubscriptionActivationError(onRetry ={}, onCancel={}, modifier=Modifier.fillMaxSize())
        } as Function2<Composer, Int, Unit>

    /**
     * Renders exactly the same content as lambda_1; only the integer key given to
     * composableLambdaInstance differs.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1850187625, false) @Composable {
            SubscriptionActivationError(onRetry ={}, onCancel={}, modifier=Modifier.fillMaxSize())
        } as Function2<Composer, Int, Unit>
}
