/*
 * Holds two identical calls that render SubscriptionReview with the mock item from
 * SubscriptionReviewItem and fixed sizes.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("LambdaName")
object ComposableSingletonsSubscriptionReviewKt {
  /**
   * Review text uses 16sp with reviewLineLength 100, and reviewer text uses 13sp with
   * reviewerLineLength 500, with 20dp of reviewSpace. lambda_2 repeats every value, so changing
   * one leaves the other as it was.
   */
  internal val lambda_1: @Composable () -> Unit = {
    SubscriptionReview(
        value = SubscriptionReviewItem.mock(),
        reviewFontSize = 16.sp,
        reviewLineLength = 100,
        reviewerFontSize = 13.sp,
        reviewerLineLength = 500,
        reviewSpace = 20.dp
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    SubscriptionReview(
        value = SubscriptionReviewItem.mock(),
        reviewFontSize = 16.sp,
        reviewLineLength = 100,
        reviewerFontSize = 13.sp,
        reviewerLineLength = 500,
        reviewSpace = 20.dp
    )
  }
}
