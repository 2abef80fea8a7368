/*
 * Wraps SubscriptionPremiumFeature as a lazy-list item, passing isUserInAbTest through unchanged
 * as isCoachAiInPlan.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.SubscriptionPremiumFeatureItem(isUserInAbTest: Boolean) {
    SubscriptionPremiumFeature(isCoachAiInPlan = isUserInAbTest)
}
