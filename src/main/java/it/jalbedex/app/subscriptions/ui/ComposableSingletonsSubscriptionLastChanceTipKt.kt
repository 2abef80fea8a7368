/*
 * Holds two composable lambdas that each show SubscriptionLastChanceTip with the first tip's text
 * and image. Both are vals, so callers reuse one instance rather than building a new lambda each
 * time.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.subscriptions.R

internal val lambda1: (@Composable () -> Unit) =
    @Composable {
        // The text comes from stringResource during composition, so it follows the current locale.
        SubscriptionLastChanceTip(
            stringResource(R.string.SUBSCRIPTION_last_chance_tip_1),
            R.drawable.subscription_last_chance_1
        )
    }

internal val lambda2: (@Composable () -> Unit) =
    @Composable {
        SubscriptionLastChanceTip(
            stringResource(R.string.SUBSCRIPTION_last_chance_tip_1),
            R.drawable.subscription_last_chance_1
        )
    }
