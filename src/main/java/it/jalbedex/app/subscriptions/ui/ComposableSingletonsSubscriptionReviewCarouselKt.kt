/*
 * Holds two lambdas that both render SubscriptionReviewCarousel at the full available width. They
 * are identical, so either can be used wherever such content is expected.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("LambdaName")
object ComposableSingletonsSubscriptionReviewCarouselKt {
  internal val lambda_1: @Composable () -> Unit = {
    SubscriptionReviewCarousel(
        modifier = Modifier.fillMaxWidth()
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    SubscriptionReviewCarousel(
        modifier = Modifier.fillMaxWidth()
    )
  }
}
