/*
 * Draws the bottom bar of a paged reading screen in Jetpack Compose: a progress line driven by a
 * PagerState, an optional divider with a feedback prompt, and a row of dislike, audio and like
 * slots. The Feedback value only picks which drawables appear on or off. The caller owns all state
 * and gets taps back through callbacks. ReadBottomBarItem draws each slot, switching size,
 * background, tint and animation duration on whether the slot is the central one.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.button.ScaleButton
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.hasAudio
import it.jalbedex.app.mediaread.R

@Composable
fun ReadBottomBar(
    feedback: Feedback,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLike: () -> Unit = {},
    onDislike: () -> Unit = {},
    media: Media,
    showDivider: Boolean = false,
    onTap: () -> Unit = {},
    showFeedbackScreen: (Boolean) -> Unit,
    pageCount: Int,
) {
    // The caller's modifier is chained after full width and background, so it adds to them rather
    // than replacing them.
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .then(modifier)
    ) {

        // Page index plus one over pageCount, nudged by the swipe offset. Example: page 2 of 5 at
        // rest gives 3/5 = 0.6, and halfway to the next page adds 0.5/6 ≈ 0.083, giving about
        // 0.683. Float division with pageCount 0 does not throw.
        val progress =
            (pagerState.currentPage.toFloat() + 1f) / pageCount + (pagerState.currentPageOffsetFraction / (pageCount + 1))

        // The divider and feedback prompt appear only when the caller asks for them and no like or
        // dislike has been chosen yet.
        if (showDivider && feedback is Feedback.Empty) {
            Divider(
                Modifier
                    .fillMaxWidth()
                    .width(1.dp),
                color = MaterialTheme.colors.onSecondary
            )
            StickyBottomFeedback(showFeedbackScreen = showFeedbackScreen)
        }

        val progressColor = primary
        // Only the track colour follows the theme; the filled part is always primary.
        val secondaryColor = if (isLight()) secondaryVioletLight else secondaryViolet

        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp),
            color = progressColor,
            backgroundColor = secondaryColor
        )

        // Each of the three boxes gets weight 1f, so the 88dp row splits into equal thirds.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)) {
            Box(
                modifier = Modifier
                        .weight(1f)
            ) {
                ReadBottomBarItem(
                    icon = when (feedback) {
                        // The exhaustive when over all three Feedback cases shows the filled
                        // dislike icon only for Dislike.
                        Feedback.Like -> R.drawable.dislike_off
                        Feedback.Empty -> R.drawable.dislike_off
                        Feedback.Dislike -> R.drawable.dislike_on
                    },
                    onClick = onDislike,
                    20.dp,
                    centralButton = false,
                    alignment = Alignment.TopStart
                )
            }
            // Remembered so the same source survives recomposition; with indication null, taps on
            // the middle box show no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            // The whole middle third is clickable and calls onClick even when no audio icon is
            // shown, because hasAudio gates only the icon.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
            ) {
                if (media.hasAudio)
                    ReadBottomBarItem(icon = R.drawable.audio, onClick = { onClick() }, 17.dp, centralButton = true)
            }

            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                ReadBottomBarItem(
                    icon = when (feedback) {
                        // Mirrors the dislike slot: only Like shows the filled icon, aligned to
                        // the top end.
                        Feedback.Like -> R.drawable.like_on
                        Feedback.Empty -> R.drawable.like_off
                        Feedback.Dislike -> R.drawable.like_off
                    },
                    onClick = onLike,
                    20.dp,
                    centralButton = false,
                    alignment = Alignment.TopEnd
                )
            }


        }
    }
}

@Composable
private fun ReadBottomBarItem(icon: Int, onClick: () -> Unit = {}, iconPadding: Dp, alignment: Alignment = Alignment.TopCenter, centralButton: Boolean= false) {
    Box(
        modifier=  Modifier
            .fillMaxSize()
            .padding(top = if (centralButton) 12.dp else 0.dp), contentAlignment = alignment
    )
    {
        // The central slot gets a 40dp circle with 8dp inner padding, leaving 24dp for the icon.
        // Side slots just fill their box.
        val backgroundColor =  if (centralButton) Modifier
            .size(40.dp)
            .background(
                color = if (isLight()) secondaryVioletLight else blackDark92,
                shape = CircleShape
            )
            .padding(8.dp) else Modifier.fillMaxSize()

        // Side icons take 16dp horizontal and 20dp vertical padding before the size is applied.
        val iconSize = if (centralButton)  Modifier.fillMaxSize()
        else
        Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
            .size(iconPadding)

        Box(
            backgroundColor, contentAlignment = alignment
        ) {

        // The central button uses a 200 ms duration and the side buttons 400 ms.
        ScaleButton(modifier = Modifier.wrapContentSize(), durationMillis = if (centralButton) 200 else 400, onClick = { onClick() }) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = iconSize,
                colorFilter = ColorFilter.tint(
                    if (isLight()) if (centralButton) MaterialTheme.colors.primary
                    else primaryBlack

                    else if (centralButton) secondaryYellow else Color.White)
            )
        }
        }
    }
}

@Preview
@Composable
private fun ReadBottomBarPreview() {
    // Both previews wrap an empty theme block, so they render no bar.
    JalbeDexTheme(darkTheme = false) {
    }
}

@Preview
@Composable
private fun ReadBottomBarDarkPreview() {
    JalbeDexTheme(darkTheme = true) {

    }
}
