/*
 * Holds single shared instances of composable content for lazy-list items on the subscription
 * screen, so callers can pass these stored values instead of building new lambdas each time. A
 * benefits heading and two fixed-height spacers are defined here. The other entries reuse lambdas
 * held by numbered companion objects, read once when this object is first initialized.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.subscriptions.R

/**
 * Shared composable lambdas used by the subscription list items.
 */
@Suppress("LambdaName")
object ComposableSingletonsSubscriptionListKt {
  /**
   * Holds the same lambda instance as lambda1 of the numbered object; lambda_2, lambda_3 and
   * lambda_7 to lambda_10 follow the same pattern.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt1.lambda1

  internal val lambda_2: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt5.lambda2

  internal val lambda_3: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt6.lambda3

  /**
   * Benefits heading inset 30dp on both sides. The padding is passed by position after the named
   * title argument, which Kotlin allows only while title stays in its own first slot.
   */
  internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    SubscriptionTitle(
        title = stringResource(id = R.string.SUBSCRIPTION_benefits_title),
        PaddingValues(start = 30.dp, end = 30.dp)
    )
  }

  /**
   * Adds a 4dp vertical gap as a list item of its own.
   */
  internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(height = 4.dp)
    )
  }

  /**
   * Adds a larger 20dp gap, five times the height of lambda_5.
   */
  internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(height = 20.dp)
    )
  }

  internal val lambda_7: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt10.lambda7

  internal val lambda_8: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt11.lambda8

  internal val lambda_9: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt12.lambda9

  internal val lambda_10: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSubscriptionListKt2.lambda10

  /**
   * Unlike the others, lambda_11 and lambda_12 take no LazyItemScope receiver, so they can be
   * invoked outside a lazy list item.
   */
  internal val lambda_11: @Composable () -> Unit = ComposableSingletonsSubscriptionListKt3.lambda11

  internal val lambda_12: @Composable () -> Unit = ComposableSingletonsSubscriptionListKt4.lambda12
}
