/*
 * Shows the sign-in tutorial as a carousel of three steps, each with an image, a title and a
 * subtitle. SignInTutorialCarousel builds the item list through getTutorialItems and draws each
 * entry as a TutorialItem. The font sizes come from the sign-in dimensions of the current theme.
 * Two previews render the carousel in the light theme and the dark theme.
 */
@file:JvmName("SignInTutorialCarouselKt")

package it.jalbedex.app.signin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import it.jalbedex.app.common.compose.carousel.Carousel
import it.jalbedex.app.common.compose.tutorial.TutorialItem
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.signin.R

@Composable
internal fun SignInTutorialCarousel(modifier: Modifier) {
    Carousel(
        items = getTutorialItems(),
        modifier = modifier,
    ) {
        // The lambda receives each carousel entry as it and passes the theme's sign-in title and
        // subtitle sizes to it.
        TutorialItem(
            it,
            titleFontSize = MaterialTheme.dimens.signIn.tutorialTitle,
            subtitleFontSize = MaterialTheme.dimens.signIn.tutorialSubtitle,
        )
    }
}

/**
 * This function is Composable because it reads MaterialTheme.colors.isLight. Each step takes the
 * light drawable in a light theme and the dark drawable otherwise, and the list is built again on
 * every call.
 */
@Composable
private fun getTutorialItems() = listOf(
    TutorialItem(
        image =
        if (MaterialTheme.colors.isLight) R.drawable.sign_in_tutorial_1_light
        else R.drawable.sign_in_tutorial_1_dark,
        title = R.string.SIGN_IN_tutorial_step_1_title,
        subtitle = R.string.SIGN_IN_tutorial_step_1_subtitle,
    ),
    TutorialItem(
        image =
        if (MaterialTheme.colors.isLight) R.drawable.sign_in_tutorial_2_light
        else R.drawable.sign_in_tutorial_2_dark,
        title = R.string.SIGN_IN_tutorial_step_2_title,
        subtitle = R.string.SIGN_IN_tutorial_step_2_subtitle,
    ),
    TutorialItem(
        image =
        if (MaterialTheme.colors.isLight) R.drawable.sign_in_tutorial_3_light
        else R.drawable.sign_in_tutorial_3_dark,
        title = R.string.SIGN_IN_tutorial_step_3_title,
        subtitle = R.string.SIGN_IN_tutorial_step_3_subtitle,
    ),
)

@Preview(showSystemUi = true, backgroundColor = 0x000000FF, showBackground = true)
@Composable
private fun SubscriptionTutorialCarouselPreview() {
    // The light preview passes darkTheme = false, so getTutorialItems chooses the light drawables.
    JalbeDexTheme(darkTheme = false) {
        SignInTutorialCarousel(Modifier.fillMaxWidth())
    }
}

@Preview(showSystemUi = true, backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun SubscriptionTutorialCarouselDarkPreview() {
    // The dark preview passes darkTheme = true, so isLight should be false and the dark drawables
    // are shown.
    JalbeDexTheme(darkTheme = true) {
        SignInTutorialCarousel(Modifier.fillMaxWidth())
    }
}
