/*
 * Holds two composable lambdas that each draw the SubscriptionFreemium screen from
 * SubscriptionFreemiumState.mock(), with null for all five arguments that follow it. Each lambda
 * is made once by composableLambdaInstance with its own key and stays in this object. On a call,
 * it skips to its group end when the masked changed flags equal 2 and the composer is skipping.
 * Otherwise it draws the screen, with a trace event before and after it while tracing is active.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumState

/**
 * Since this is an object, the two lambdas exist once per process after first access and are
 * reused.
 */
object `ComposableSingletons$SubscriptionFreemiumKt` {

    internal val lambda_1 = composableLambdaInstance(
        421685283,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        421685283,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumKt.lambda-1.<anonymous> (SubscriptionFreemium.kt:181)"
                    )
                }
                // A new mock state is fetched on every run of the body, and the five nulls leave
                // all the remaining arguments empty.
                SubscriptionFreemium(
                    SubscriptionFreemiumState.mock(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    LazyData.`$stable` or SubscriptionPurchase.`$stable` or LazyData.`$stable`,
                    62
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same body as lambda_1, registered under its own key as a separate instance.
     */
    internal val lambda_2 = composableLambdaInstance(
        1948628813,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1948628813,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumKt.lambda-2.<anonymous> (SubscriptionFreemium.kt:191)"
                    )
                }
                SubscriptionFreemium(
                    SubscriptionFreemiumState.mock(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    LazyData.`$stable` or SubscriptionPurchase.`$stable` or LazyData.`$stable`,
                    62
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
