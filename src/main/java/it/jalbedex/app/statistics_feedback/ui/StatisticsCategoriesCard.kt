/*
 * Renders one category with its feedback as a 48dp tappable row: the category image, its name, and
 * a radio icon. Whether the feedback is Feedback.Like drives both the border colour and whether
 * the radio icon is filled. The light or dark theme picks the image and icon variants. Taps pass
 * the whole CategoryWithFeedback to the caller.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import coil.compose.rememberAsyncImagePainter
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.feedback.Feedback

/**
 * The onClick default is a no-op, so the card is still clickable and shows a ripple even when no
 * handler is given; deciding what a tap means is left to the caller.
 */
@Composable
fun StatisticsCategoriesCard(
    categoryWithFeedback: CategoryWithFeedback,
    modifier: Modifier = Modifier,
    onClick: (feedback: CategoryWithFeedback) -> Unit = {}
) {
    // Modifier order matters here: clip comes before background and clickable, so both the surface
    // fill and the touch ripple stay inside the 8dp rounded corners, and the border is drawn
    // afterwards with the same shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .coloredShadow(
                primaryBlack,
                alpha = 0.04f,
                shadowRadius = 8.dp,
                offsetY = 4.dp
            )
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .clickable {
                // The card does not change its own state on a tap; the caller receives the item
                // and must supply an updated categoryWithFeedback for the look to change.
                onClick.invoke(categoryWithFeedback)
            }
            .border(
                BorderStroke(
                    1.dp,
                    if (categoryWithFeedback.feedback is Feedback.Like) MaterialTheme.colors.primaryVariant else MaterialTheme.colors.onSecondary
                ),
                RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil's painter is keyed on the chosen model, so switching between light and dark
            // theme swaps the image URL and triggers a new load.
            val painter = rememberAsyncImagePainter(
                if (isLight())
                    categoryWithFeedback.category.image
                else categoryWithFeedback.category.imageDark
            )
            // The empty content description gives accessibility services no label for the image.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The weight takes whatever width is left after the fixed parts (the 32dp image, two
            // 10dp spacers, the 24dp icon and 8dp padding on each side), so a long name is cut to
            // one ellipsized line instead of pushing the icon out.
            Text4Books(
                modifier = Modifier.weight(weight = 1f, fill = true),
                text = categoryWithFeedback.category.name,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(
                    when {
                        // Four drawables are possible: filled or empty, each in a light and a dark
                        // variant. Any value that is not Feedback.Like, including null, gets the
                        // empty radio.
                        categoryWithFeedback.feedback is Feedback.Like ->
                            if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark

                        else -> if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
