/*
 * Keeps two fixed calls of SubscriptionPremiumFeature, one with isPremium true and one with false,
 * so both states can be shown side by side.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable

@Suppress("LambdaName")
object ComposableSingletonsSubscriptionPremiumFeatureKt {
  internal val lambda_1: @Composable () -> Unit = {
    SubscriptionPremiumFeature(
        isPremium = true
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    SubscriptionPremiumFeature(
        isPremium = false
    )
  }
}
