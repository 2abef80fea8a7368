/*
 * Shows ten localized subscription reviews in the shared Carousel and gives every card the same
 * precomputed title and description heights, whatever its own text. SubscriptionReviewCarousel
 * reads the available width from BoxWithConstraints and builds the items from paired string
 * resources. For each card it measures all ten titles and all ten bodies with Android StaticLayout
 * through getMaxTextHeightPx and passes along the tallest of each. The measuring width subtracts
 * spacing and card padding from the width it receives, and each height gets a small extra margin.
 * Two previews render the carousel at a fixed 200dp height with the theme flag off and on.
 */
package it.jalbedex.app.subscriptions.ui

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.carousel.Carousel
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.subscriptions.R
import kotlin.math.roundToInt

/**
 * Scales the measuring width; at 1.0f the inner width is just maxWidth minus spacing and both
 * paddings.
 */
private const val cardWidthPercent = 1.0f
private val titleSize = 14.sp
private val descriptionSize = 12.sp
private val cardPadding = 16.dp
/**
 * Used both as the Carousel spacing and in the measuring width, so changing it keeps the two
 * consistent.
 */
private val itemSpacing = 0.dp
/**
 * Added once to every measured text height, after rounding to pixels.
 */
private val extraSpace = 5.dp

@Composable
fun SubscriptionReviewCarousel(
    modifier: Modifier,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        Carousel(
            items = getReviewItems(),
            modifier = Modifier.align(Alignment.CenterStart),
            spacing = itemSpacing
        ) {
            // Both heights are measured from maxWidth - 64.dp, and getMaxTextHeightPx then removes
            // spacing and both card paddings, e.g. 360dp gives 296dp and then a 264dp text width.
            // The calls sit inside the item lambda, so each card repeats the measurement of all
            // twenty strings.
            SubscriptionReview(
                item = it,
                titleFontSize = titleSize,
                titleHeightPx = getTitleHeight(maxWidth - 64.dp),
                descriptionFontSize = descriptionSize,
                descriptionHeightPx = getDescription(maxWidth - 64.dp),
                padding = cardPadding,
                modifier = Modifier
                    .width(maxWidth)
                    .padding(end = 16.dp),
            )
        }
    }
}

/**
 * Only the maximum matters, so order is irrelevant, but these ids must match the titles in
 * getReviewItems or the height won't fit the shown text.
 */
@Composable
private fun getTitleHeight(
    maxWidth: Dp,
) = getMaxTextHeightPx(
    list = listOf(
        stringResource(R.string.SUBSCRIPTION_review_1_title),
        stringResource(R.string.SUBSCRIPTION_review_2_title),
        stringResource(R.string.SUBSCRIPTION_review_3_title),
        stringResource(R.string.SUBSCRIPTION_review_4_title),
        stringResource(R.string.SUBSCRIPTION_review_5_title),
        stringResource(R.string.SUBSCRIPTION_review_6_title),
        stringResource(R.string.SUBSCRIPTION_review_7_title),
        stringResource(R.string.SUBSCRIPTION_review_8_title),
        stringResource(R.string.SUBSCRIPTION_review_9_title),
        stringResource(R.string.SUBSCRIPTION_review_10_title),
    ),
    maxWidth = maxWidth,
    fontSize = titleSize
)

/**
 * Returns the tallest body height in pixels, not a description; these ids must match the bodies in
 * getReviewItems.
 */
@Composable
private fun getDescription(
    maxWidth: Dp,
) = getMaxTextHeightPx(
    list = listOf(
        stringResource(R.string.SUBSCRIPTION_review_1_body),
        stringResource(R.string.SUBSCRIPTION_review_2_body),
        stringResource(R.string.SUBSCRIPTION_review_3_body),
        stringResource(R.string.SUBSCRIPTION_review_4_body),
        stringResource(R.string.SUBSCRIPTION_review_5_body),
        stringResource(R.string.SUBSCRIPTION_review_6_body),
        stringResource(R.string.SUBSCRIPTION_review_7_body),
        stringResource(R.string.SUBSCRIPTION_review_8_body),
        stringResource(R.string.SUBSCRIPTION_review_9_body),
        stringResource(R.string.SUBSCRIPTION_review_10_body),
    ),
    maxWidth = maxWidth,
    fontSize = descriptionSize
)

/**
 * Pairs title n with body n for n from 1 to 10, giving ten cards.
 */
@Composable
private fun getReviewItems() = listOf(
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_1_title),
        description = stringResource(R.string.SUBSCRIPTION_review_1_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_2_title),
        description = stringResource(R.string.SUBSCRIPTION_review_2_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_3_title),
        description = stringResource(R.string.SUBSCRIPTION_review_3_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_4_title),
        description = stringResource(R.string.SUBSCRIPTION_review_4_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_5_title),
        description = stringResource(R.string.SUBSCRIPTION_review_5_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_6_title),
        description = stringResource(R.string.SUBSCRIPTION_review_6_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_7_title),
        description = stringResource(R.string.SUBSCRIPTION_review_7_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_8_title),
        description = stringResource(R.string.SUBSCRIPTION_review_8_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_9_title),
        description = stringResource(R.string.SUBSCRIPTION_review_9_body),
    ),
    SubscriptionReviewItem(
        title = stringResource(R.string.SUBSCRIPTION_review_10_title),
        description = stringResource(R.string.SUBSCRIPTION_review_10_body),
    )
)

// Lays out every text at the card's inner width and returns the tallest height in pixels,
// including the extra space, or null for an empty list.
@Composable
private fun getMaxTextHeightPx(
    list: List<String>,
    maxWidth: Dp,
    fontSize: TextUnit,
): Int? {
    // One height per string; maxOrNull picks the largest and yields null only for an empty list,
    // which the fixed ten-string lists never pass.
    return list.map {
        val paint = TextPaint().apply {
            isAntiAlias = true
            // Converts sp to pixels with the current density and font scale, so the measurement
            // follows the user's text size setting.
            textSize = with(LocalDensity.current) { fontSize.toPx() }
            color = Color.BLACK
        }

        val text = it
        // StaticLayout takes an integer pixel width, e.g. 264dp at density 2.75 is 726px.
        val width = with(LocalDensity.current) {
            ((maxWidth * cardWidthPercent) - itemSpacing - (cardPadding * 2)).toPx()
        }.roundToInt()
        val textAlignment = Layout.Alignment.ALIGN_NORMAL

        // Wraps the text at that width with no extra line spacing (multiplier 1) and without the
        // font's top and bottom padding; height is then the sum of the wrapped lines.
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            width,
        ).setText(text)
            .setAlignment(textAlignment)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()

        // E.g. 5dp at density 2.75 is 13.75px, rounded to 14px and added to the layout height.
        staticLayout.height + with(LocalDensity.current) { extraSpace.toPx() }.roundToInt()
    }.maxOrNull()
}

/**
 * Passes false as the theme flag.
 */
@Preview
@Composable
private fun SubscriptionReviewCarouselPreview() {
    JalbeDexTheme(false) {
        SubscriptionReviewCarousel(
            modifier = Modifier.height(200.dp)
        )
    }
}

/**
 * Same preview, passing true as the theme flag.
 */
@Preview
@Composable
private fun SubscriptionReviewCarouselDarkPreview() {
    JalbeDexTheme(true) {
        SubscriptionReviewCarousel(
            modifier = Modifier.height(200.dp)
        )
    }
}
