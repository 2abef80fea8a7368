/*
 * Shows the free-trial block with a slide and fade while trialDays is positive, and hides it again
 * once the value is zero or below. The content is SubscriptionFreeTrialColumn, given the same
 * count.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.SubscriptionFreeTrialAnimation(trialDays: Int) {
    // The enter slide takes 1000 ms and the fade from alpha 0 takes 2000 ms, so the block stops
    // moving before it is fully opaque. On exit, both halves take 500 ms.
    AnimatedVisibility(
        visible = trialDays > 0,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 1000),
        ) + fadeIn(
            initialAlpha = 0f,
            animationSpec = tween(
                durationMillis = 2000,
            )
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 500,
            ),
        ) + fadeOut(
            animationSpec = tween(
                durationMillis = 500,
            ),
            targetAlpha = 0f,
        )
    ) {
        SubscriptionFreeTrialColumn(
            trialDays = trialDays
        )
    }
}
