/*
 * Holds two composable lambdas that each draw SubscriptionFreemiumBook with Plan.mock(), a height
 * or width value of 800.dp and a fixed text pair of "50%" and "49,99€ ". Each lambda is created
 * once by composableLambdaInstance under its own key and kept in an object. When invoked with a
 * Composer and changed flags, a lambda skips to its group end if nothing changed and skipping is
 * allowed. Otherwise it draws the book between optional trace start and end events.
 */
package it.jalbedex.app.subscriptionfreemium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp

import it.jalbedex.app.entity.subscription.Plan

/**
 * Being an object, both lambdas are built once, on first access, and shared from then on.
 */
object `ComposableSingletons$SubscriptionFreemiumBookKt` {

    internal val lambda_1 = composableLambdaInstance(
        -42143712,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -42143712,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumBookKt.lambda-1.<anonymous> (SubscriptionFreemiumBook.kt:206)"
                    )
                }
                // Plan.mock() is called each time the body runs, not once, so every run passes
                // whatever that call returns at that moment.
                SubscriptionFreemiumBook(
                    Plan.mock(),
                    800.dp,
                    Pair("50%", "49,99€ "),
                    composer,
                    Plan.`$stable` or 0x30
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same call and arguments as lambda_1 under its own key, giving a second independent instance.
     */
    internal val lambda_2 = composableLambdaInstance(
        267999050,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        267999050,
                        changed,
                        -1,
                        "it.jalbedex.app.subscriptionfreemium.ui.ComposableSingletons\$SubscriptionFreemiumBookKt.lambda-2.<anonymous> (SubscriptionFreemiumBook.kt:218)"
                    )
                }
                SubscriptionFreemiumBook(
                    Plan.mock(),
                    800.dp,
                    Pair("50%", "49,99€ "),
                    composer,
                    Plan.`$stable` or 0x30
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
