/*
 * Renders one interest as a tappable card row of fixed height: a category icon, the category name,
 * and a radio-style indicator showing whether the feedback is a like. The feedback type drives
 * both the card border color and the indicator drawable. The theme check isLight() picks the light
 * or dark icon source and indicator art. Taps hand the same CategoryWithFeedback back through
 * onClick, so the caller owns any state change and the card keeps none. The previews cover liked
 * and not-liked cards in both light and dark themes.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.feedback.Feedback

/**
 * The Card overload that takes onClick is marked experimental in Compose Material, so this opt-in
 * is needed for it to compile without warnings.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InterestCard(
    categoryWithFeedback: CategoryWithFeedback,
    modifier: Modifier = Modifier,
    onClick: (CategoryWithFeedback) -> Unit = {},
) {
    // Used for the Card's own clipping, while the border builds a separate
    // RoundedCornerShape(8.dp); both radii must stay equal or the outline will not follow the
    // card's corners.
    val shape = RoundedCornerShape(8.dp)

    Card(
        onClick = { onClick.invoke(categoryWithFeedback) },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .border(
                width = 1.dp,
                color = if (categoryWithFeedback.feedback is Feedback.Like) {
                    MaterialTheme.colors.primary
                } else {
                    // Any feedback that is not Like, Dislike included, gets white at 16% alpha,
                    // which draws a faint outline instead of the primary-color highlight.
                    Color.White.copy(alpha = 0.16f)
                },
                shape = RoundedCornerShape(8.dp),
            ),
        shape = shape,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 5.dp,
    ) {
        // Inside the 48dp card, 8dp top and bottom padding leave 32dp of height, so the 24dp icons
        // sit vertically centered with room to spare.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 12.dp, top = 8.dp, bottom = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the category image asynchronously, choosing image or imageDark from the
            // current theme; the empty description leaves the icon unlabeled.
            Image(
                painter = rememberAsyncImagePainter(
                    if (isLight()) {
                        categoryWithFeedback.category.image
                    } else categoryWithFeedback.category.imageDark
                ),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the name all width left after two 24dp images and two 10dp spacers.
            // A long name is cut to one ellipsized line rather than pushing the indicator out of
            // the row.
            Text4Books(
                text = categoryWithFeedback.category.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(
                    if (categoryWithFeedback.feedback is Feedback.Like) {
                        if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark
                    } else {
                        if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Dislike in the light theme shows the unselected look: faint border and empty radio.
 */
@Preview
@Composable
private fun InterestCardPreview() =
    JalbeDexTheme(darkTheme = false) {
        InterestCard(
            modifier = Modifier.padding(2.dp),
            categoryWithFeedback = CategoryWithFeedback(
                feedback = Feedback.Dislike,
                category = Category.mock()
            )
        )
    }

@Preview
@Composable
private fun InterestCardSelectedPreview() =
    JalbeDexTheme(darkTheme = false) {
        InterestCard(
            modifier = Modifier.padding(2.dp),
            categoryWithFeedback = CategoryWithFeedback(
                feedback = Feedback.Like,
                category = Category.mock()
            )
        )
    }

/**
 * The dark-theme previews repeat both cases, exercising imageDark and the dark radio drawables.
 */
@Preview
@Composable
private fun InterestCardPreviewDark() =
    JalbeDexTheme(darkTheme = true) {
        InterestCard(
            modifier = Modifier.padding(2.dp),
            categoryWithFeedback = CategoryWithFeedback(
                feedback = Feedback.Dislike,
                category = Category.mock()
            )
        )
    }

@Preview
@Composable
private fun InterestCardSelectedPreviewDark() =
    JalbeDexTheme(darkTheme = true) {
        InterestCard(
            modifier = Modifier.padding(2.dp),
            categoryWithFeedback = CategoryWithFeedback(
                feedback = Feedback.Like,
                category = Category.mock()
            )
        )
    }
