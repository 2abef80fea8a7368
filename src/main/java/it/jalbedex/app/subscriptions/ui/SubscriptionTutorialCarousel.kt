/*
 * Shows a paged tutorial carousel with page indicators and picks one of two slide lists from the
 * newItems flag. Each slide pairs a drawable with title and subtitle string resources, and the
 * drawable is chosen through isLight(). Carousel draws each slide through TutorialItem, and the
 * indicator colours also switch on isLight(). Four previews cover both lists in the light and dark
 * themes.
 */
package it.jalbedex.app.subscriptions.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import it.jalbedex.app.common.compose.carousel.Carousel
import it.jalbedex.app.common.compose.tutorial.TutorialItem
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.subscriptions.R

/**
 * When newItems is true the carousel gets four slides, and when it is false it gets three. The
 * modifier is handed to Carousel unchanged.
 */
@Composable
fun SubscriptionTutorialCarousel(
  modifier: Modifier,
  newItems: Boolean
) {
  // The lists are built by composable functions that read isLight() while composing. So each
  // recomposition produces a list that matches the current theme's drawables.
  val items = if (newItems) {
    getTutorialNewItems()
  } else {
    getTutorialItems()
  }

  // The active indicator is primaryBlack in the light theme and secondaryYellow otherwise. The
  // inactive indicator is primary at 0.24 alpha in light and blackDark88 otherwise.
  Carousel(
    items,
    modifier,
    showIndicators = true,
    activeColor = if (isLight()) primaryBlack else secondaryYellow,
    inactiveColor = if (isLight()) primary.copy(alpha = 0.24f) else blackDark88,
  ) { item ->
    TutorialItem(item = item)
  }
}

/**
 * The list opens with the subscription_coach_ai image, followed by the same three walkthrough
 * slides as getTutorialItems. The first two slides both use title_1 and subtitle_1, so only their
 * images differ.
 */
@Composable
private fun getTutorialNewItems(): List<TutorialItem> =
  listOf(
    TutorialItem(
      if (isLight()) R.drawable.subscription_coach_ai_light else R.drawable.subscription_coach_ai_dark,
      R.string.SUBSCRIPTION_walkthrough_title_1,
      R.string.SUBSCRIPTION_walkthrough_subtitle_1
    ),
    TutorialItem(
      if (isLight()) R.drawable.subscription_walkthrough_1 else R.drawable.subscription_walkthrough_1_dark,
      R.string.SUBSCRIPTION_walkthrough_title_1,
      R.string.SUBSCRIPTION_walkthrough_subtitle_1
    ),
    TutorialItem(
      if (isLight()) R.drawable.subscription_walkthrough_2 else R.drawable.subscription_walkthrough_2_dark,
      R.string.SUBSCRIPTION_walkthrough_title_2,
      R.string.SUBSCRIPTION_walkthrough_subtitle_2
    ),
    TutorialItem(
      if (isLight()) R.drawable.subscription_walkthrough_3 else R.drawable.subscription_walkthrough_3_dark,
      R.string.SUBSCRIPTION_walkthrough_title_3,
      R.string.SUBSCRIPTION_walkthrough_subtitle_3
    ),
  )

/**
 * Slide n uses walkthrough image n together with title n and subtitle n, for n from 1 to 3. Each
 * dark image has the same name with a _dark suffix.
 */
@Composable
private fun getTutorialItems(): List<TutorialItem> =
  listOf(
    TutorialItem(
      if (isLight()) R.drawable.subscription_walkthrough_1 else R.drawable.subscription_walkthrough_1_dark,
      R.string.SUBSCRIPTION_walkthrough_title_1,
      R.string.SUBSCRIPTION_walkthrough_subtitle_1
    ),
    TutorialItem(
      if (isLight()) R.drawable.subscription_walkthrough_2 else R.drawable.subscription_walkthrough_2_dark,
      R.string.SUBSCRIPTION_walkthrough_title_2,
      R.string.SUBSCRIPTION_walkthrough_subtitle_2
    ),
    TutorialItem(
      if (isLight()) R.drawable.subscription_walkthrough_3 else R.drawable.subscription_walkthrough_3_dark,
      R.string.SUBSCRIPTION_walkthrough_title_3,
      R.string.SUBSCRIPTION_walkthrough_subtitle_3
    ),
  )

/**
 * The AbTest previews pass newItems = true, and the other previews pass false. That flag is the
 * only difference between them.
 */
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun SubscriptionTutorialCarouselAbTestPreview() {
  JalbeDexTheme(darkTheme = false) {
    SubscriptionTutorialCarousel(modifier = Modifier, newItems = true)
  }
}

@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun SubscriptionTutorialCarouselPreview() {
  JalbeDexTheme(darkTheme = false) {
    SubscriptionTutorialCarousel(modifier = Modifier, newItems = false)
  }
}

/**
 * The dark previews set both the night-on uiMode flag and darkTheme = true.
 */
@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SubscriptionTutorialCarouselDarkAbTestPreview() {
  JalbeDexTheme(darkTheme = true) {
    SubscriptionTutorialCarousel(modifier = Modifier, newItems = true)
  }
}

@Preview(uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SubscriptionTutorialCarouselDarkPreview() {
  JalbeDexTheme(darkTheme = true) {
    SubscriptionTutorialCarousel(modifier = Modifier, newItems = false)
  }
}
