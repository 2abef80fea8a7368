/*
 * Holds two composable lambdas that each draw SubscriptionFreemiumLastChance for a mock card, with
 * false and two nulls as the other inputs. Both are created a single time through
 * composableLambdaInstance, each with its own key, and stored in this object. When the composer
 * invokes one, it checks its changed flags and skips to the group end if nothing needs redrawing.
 * Otherwise it draws the last-chance view, wrapped in optional trace events.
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
 * The object starts up on first access, so each lambda here is created once and then shared.
 */
object `ComposableSingletons$SubscriptionFreemiumLastChanceKt` {

    internal val lambda_1 = composableLambdaInstance(
        -87981602,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -87981602,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumLastChanceKt.lambda-1.<anonymous> (SubscriptionFreemiumLastChance.kt:169)"
                    )
                }
                // The card comes from a fresh SubscriptionFreemiumCard.mock() call on each run,
                // followed by false and two nulls.
                SubscriptionFreemiumLastChance(
                    SubscriptionFreemiumCard.mock(),
                    false,
                    null,
                    null,
                    composer,
                    Plan.`$stable`,
                    14
                )
                // The trace end is tied to the same trace check as the start, so events stay
                // balanced.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Repeats lambda_1 with a different key, so the two entries do not share a composition group.
     */
    internal val lambda_2 = composableLambdaInstance(
        -208365048,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -208365048,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumLastChanceKt.lambda-2.<anonymous> (SubscriptionFreemiumLastChance.kt:179)"
                    )
                }
                SubscriptionFreemiumLastChance(
                    SubscriptionFreemiumCard.mock(),
                    false,
                    null,
                    null,
                    composer,
                    Plan.`$stable`,
                    14
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
