/*
 * Holds two ready-made composable lambdas that each draw SubscriptionFreemiumActivationError
 * filling the whole available size, with two empty callbacks and false as the fourth argument.
 * Each lambda is built by composableLambdaInstance under its own integer key. When it is called
 * with a Composer and a changed-flags Int, it first decides whether it may skip. Otherwise it
 * wraps the single screen call between an optional trace start and trace end.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * As a Kotlin object, both lambdas are created once, on first access, and the same instances are
 * reused by every caller.
 */
object `ComposableSingletons$SubscriptionFreemiumActivationErrorKt` {

    /**
     * The first argument is the group key, and false marks the lambda as untracked; both stay
     * fixed so the instance stays stable across compositions.
     */
    internal val lambda_1 = composableLambdaInstance(
        1992613740,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // The trace event reuses the lambda's own key, and the label names where the
                    // lambda is declared, so traces can be matched to this entry.
                    traceEventStart(
                        1992613740,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumActivationErrorKt.lambda-1.<anonymous> (SubscriptionFreemiumActivationError.kt:83)"
                    )
                }
                // The two empty lambdas make both callbacks do nothing when they fire.
                SubscriptionFreemiumActivationError(
                    {},
                    {},
                    Modifier.fillMaxSize(),
                    false,
                    composer,
                    438,
                    8
                )
                // The end event is guarded by the same check as the start, so start and end stay
                // paired.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same body as lambda_1, under a different key, so it is a separate instance with its own
     * group.
     */
    internal val lambda_2 = composableLambdaInstance(
        875009410,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        875009410,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumActivationErrorKt.lambda-2.<anonymous> (SubscriptionFreemiumActivationError.kt:95)"
                    )
                }
                SubscriptionFreemiumActivationError(
                    {},
                    {},
                    Modifier.fillMaxSize(),
                    false,
                    composer,
                    438,
                    8
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
