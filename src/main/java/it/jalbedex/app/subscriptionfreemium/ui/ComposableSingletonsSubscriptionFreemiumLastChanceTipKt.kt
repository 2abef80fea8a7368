/*
 * Holds two composable lambdas that each draw SubscriptionFreemiumLastChanceTip with the text of
 * SUBSCRIPTION_last_chance_tip_1, the subscription_last_chance_1 drawable and null as the third
 * argument. Each lambda is created once by composableLambdaInstance under its own key and kept in
 * this object. On each call it either skips to the group end, when the masked flags are 2 and
 * skipping is allowed, or looks up the string and draws the tip. While tracing is active, the draw
 * sits between a trace start and a trace end.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import it.jalbedex.app.subscriptions.R

/**
 * As an object, its two lambdas are built on first access and reused afterwards.
 */
object `ComposableSingletons$SubscriptionFreemiumLastChanceTipKt` {

    internal val lambda_1 = composableLambdaInstance(
        589598988,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        589598988,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumLastChanceTipKt.lambda-1.<anonymous> (SubscriptionFreemiumLastChanceTip.kt:56)"
                    )
                }
                // stringResource runs inside the composable body, so the text follows the current
                // resources each time the body runs, not a value fixed when the object was
                // created.
                SubscriptionFreemiumLastChanceTip(
                    stringResource(R.string.SUBSCRIPTION_last_chance_tip_1, composer, 0),
                    R.drawable.subscription_last_chance_1,
                    null,
                    composer,
                    0,
                    4
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same lookup and call as lambda_1 under its own key, giving a second independent instance.
     */
    internal val lambda_2 = composableLambdaInstance(
        127368482,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        127368482,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumLastChanceTipKt.lambda-2.<anonymous> (SubscriptionFreemiumLastChanceTip.kt:67)"
                    )
                }
                SubscriptionFreemiumLastChanceTip(
                    stringResource(R.string.SUBSCRIPTION_last_chance_tip_1, composer, 0),
                    R.drawable.subscription_last_chance_1,
                    null,
                    composer,
                    0,
                    4
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
