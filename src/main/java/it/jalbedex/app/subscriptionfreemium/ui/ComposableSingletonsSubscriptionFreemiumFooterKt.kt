/*
 * Holds two composable lambdas that each draw SubscriptionFreemiumFooter for the card returned by
 * SubscriptionFreemiumCard.mock(), with null as the second argument. Each lambda is registered
 * once through composableLambdaInstance under a distinct key and held by this object for reuse.
 * When run, it compares its changed flags with the composer's skipping state to decide between
 * jumping to the group end and drawing. A draw is surrounded by trace start and end events only
 * while a trace is active.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumCard

/**
 * Object initialisation happens on first access, so each lambda is created a single time and then
 * shared.
 */
object `ComposableSingletons$SubscriptionFreemiumFooterKt` {

    internal val lambda_1 = composableLambdaInstance(
        810669564,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        810669564,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumFooterKt.lambda-1.<anonymous> (SubscriptionFreemiumFooter.kt:83)"
                    )
                }
                // The footer receives a fresh mock card on each run of this body and null in place
                // of its second argument.
                SubscriptionFreemiumFooter(
                    SubscriptionFreemiumCard.mock(),
                    null,
                    composer,
                    Plan.`$stable`,
                    2
                )
                // The closing trace event is emitted under the same trace check as the opening
                // one, so no unmatched end is sent.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Identical to lambda_1 except for its key, so it lives in its own composition group.
     */
    internal val lambda_2 = composableLambdaInstance(
        342049702,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        342049702,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumFooterKt.lambda-2.<anonymous> (SubscriptionFreemiumFooter.kt:93)"
                    )
                }
                SubscriptionFreemiumFooter(
                    SubscriptionFreemiumCard.mock(),
                    null,
                    composer,
                    Plan.`$stable`,
                    2
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
