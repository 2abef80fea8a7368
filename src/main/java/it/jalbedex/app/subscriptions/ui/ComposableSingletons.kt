/*
 * Keeps the composable lambdas for the subscription carousel and title as singleton values. Each
 * one is wrapped once by composableLambdaInstance and has its own fixed integer key. The same
 * instance is then handed out on every use instead of being rebuilt. The casts expose each lambda
 * as a plain function that takes a Composer and an Int after its normal parameters.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.compose.freemium.subscriptions
import it.jalbedex.app.common.compose.tutorial.TutorialItem
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.subscriptions.R

object ComposableSingletons {

  /** Shared composable lambdas of SubscriptionTutorialCarousel.kt */
  object SubscriptionTutorialCarouselKt {

    /**
     * Renders one carousel page: the given TutorialItem, with title and body styles taken from the
     * theme's subscription dimens. The item parameter comes before the Composer and Int, hence
     * Function3 rather than Function2.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = composableLambdaInstance(
      key = -1851031379,
      tracked = false,
      block = @Composable { item: TutorialItem ->
        TutorialItem(
          item = item,
          title = MaterialTheme.dimens.subscriptions.tutorialTitle,
          body = MaterialTheme.dimens.subscriptions.tutorialSubtitle
        )
      }
    ) as Function3<TutorialItem, Composer, Int, Unit>

    /**
     * Same content as lambda_4, a full-width carousel with animation on, but it keeps its own key
     * and instance.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2 = composableLambdaInstance(
      key = -1093447552,
      tracked = false,
      block = @Composable {
        SubscriptionTutorialCarousel(modifier = Modifier.fillMaxWidth(), animate = true)
      }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same content as lambda_5. Turning animation off is its only difference from lambda_2.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_3 = composableLambdaInstance(
      key = -1934966387,
      tracked = false,
      block = @Composable {
        SubscriptionTutorialCarousel(modifier = Modifier.fillMaxWidth(), animate = false)
      }
    ) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_4 = composableLambdaInstance(
      key = 650501782,
      tracked = false,
      block = @Composable {
        SubscriptionTutorialCarousel(
          modifier = Modifier.fillMaxWidth(),
          animate = true
        )
      }
    ) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_5 = composableLambdaInstance(
      key = 1221531683,
      tracked = false,
      block = @Composable {
        SubscriptionTutorialCarousel(
          modifier = Modifier.fillMaxWidth(),
          animate = false
        )
      }
    ) as Function2<Composer, Int, Unit>
  }

  /** Shared composable lambdas of SubscriptionTitle.kt */
  object SubscriptionTitleKt {

    /**
     * Shows the title from the subscription title string resource, which is resolved during
     * composition from the current configuration.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = composableLambdaInstance(
      key = -1080896415,
      tracked = false,
      block = @Composable {
        SubscriptionTitle(text = stringResource(R.string.SUBSCRIPTION_title))
      }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same content as lambda_1 of this object, held as a separate instance under a different key.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2 = composableLambdaInstance(
      key = 957920395,
      tracked = false,
      block = @Composable {
        SubscriptionTitle(text = stringResource(R.string.SUBSCRIPTION_title))
      }
    ) as Function2<Composer, Int, Unit>
  }
}
