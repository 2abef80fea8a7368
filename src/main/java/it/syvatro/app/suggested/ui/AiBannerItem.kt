/*
 * Draws a clickable banner card with a highlighted title, a body text and an image on the right,
 * over a background painted in two segments on a Canvas. The title string resource is split on its
 * strong tags, and the pieces are handed to spanStringWithPrimaryColor. The image reports its
 * measured size into remembered state. The Canvas reads that state to place the boundary between
 * the two segments, and falls back to a fixed fraction of the width until a size is known. Three
 * previews render the banner without a theme wrapper, in the light theme and in the dark theme.
 */
package it.syvatro.app.suggested.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.aichat.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.spanStringWithPrimaryColor
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight

@Composable
fun AiBannerItem(onBannerClicked: () -> Unit) {
    // Each list repeats a single color, so the horizontal gradients built from them paint flat
    // fills; only the second list depends on isLight().
    val backgroundGradientLight = listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface)
    val backgroundGradientDark = if (isLight()) listOf(secondaryVioletLight, secondaryVioletLight) else listOf(blackDark88, blackDark88)


    val stringToSplit = stringResource(id = R.string.AI_CHAT_search_ai_title)
    // Every non-blank piece, whether inside or outside the tags, ends up in the list; for example
    // "Ask <strong>AI</strong> now" gives ["Ask ", "AI", " now"], and "<strong>Go</strong>" gives
    // ["", "Go", ""], which the filter reduces to ["Go"].
    val strBoldTexts: List<String> = stringToSplit.split("<strong>").flatMap { it.split("</strong>") }.filter { it.isNotBlank() }

    val boldTitleAnnotated = stringResource(id = R.string.AI_CHAT_search_ai_title).spanStringWithPrimaryColor(strBoldTexts, "<strong>")

    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        // coloredShadow comes before clip, so the shadow is not cut by the rounded corners, while
        // the background and the border are applied inside the clipped 8dp shape.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .clickable { onBannerClicked() }
                .coloredShadow(
                    color = primaryBlack,
                    alpha = .04f,
                    shadowRadius = 8.dp,
                    offsetY = 4.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .border(
                    width = 1.dp,
                    color = if (isLight()) primaryBlack.copy(alpha = .16f) else blackDark92,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // Stays IntSize.Zero until the image is first measured, which is why the Canvas checks
            // for a positive width before using it.
            val imageSize = remember { mutableStateOf(IntSize.Zero) }
            // The Canvas is declared before the Row, so it is drawn beneath it, and
            // matchParentSize makes it cover the card without changing the card's size.
            Canvas(modifier = Modifier.matchParentSize()) {
                // Calculate the x-coordinate for the gradient split
                val splitX = if (imageSize.value.width > 0) size.width - (imageSize.value.width / 2) - 16.dp.toPx()  else size.width * 0.85f

                // Draw the first gradient segment
                drawRect(
                    brush = Brush.horizontalGradient(
                        colors = backgroundGradientLight,
                        startX = 0f,
                        endX = splitX
                    ),
                    topLeft = Offset(0f, 0f),
                    size = Size(splitX, size.height)
                )
                // Draw the second gradient segment
                drawRect(
                    brush = Brush.horizontalGradient(
                        colors = backgroundGradientDark,
                        startX = splitX,
                        endX = size.width
                    ),
                    topLeft = Offset(splitX, 0f),
                    size = Size(size.width - splitX, size.height)
                )
            }

            // The 16dp padding must match the 16dp subtracted in splitX for the split to land on
            // the image centre, so change both together.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the texts all the width left after the spacer and the image,
                // which pushes the image against the right padding edge.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                )  {
                    Text4Books(
                        text = boldTitleAnnotated,
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Because softWrap is false, a second line appears only where the string
                    // itself contains a line break, and overflow past the width is ellipsized.
                    Text4Books(
                        text = stringResource(id = R.string.AI_CHAT_search_ai_body),
                        color = if (isLight()) black60 else blackDark48,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Writing the measured size into imageSize causes the Canvas to redraw with the
                // real split on the frame after the first layout.
                Image(
                    painter = painterResource(id = R.drawable.ai_coach),
                    contentDescription = "",
                    modifier = Modifier.onSizeChanged { size -> imageSize.value = size }
                )
            }
        }
    }
}

/**
 * Renders the banner with no theme wrapper around it.
 */
@Preview(showBackground = true)
@Composable
fun SAiBannerItemPreview() {
    AiBannerItem(onBannerClicked = {})
}

/**
 * The two annotations produce one preview on a Pixel 2 frame and one at the default size, both in
 * the light theme.
 */
@Preview(device = Devices.PIXEL_2)
@Preview
@Composable
private fun FilterItemLightPreview() {
    JalbeDexTheme(darkTheme = false) { AiBannerItem(onBannerClicked = {}) }
}

/**
 * Same pair of previews as the light version, with darkTheme set to true so the isLight() branches
 * take their dark colors.
 */
@Preview(device = Devices.PIXEL_2)
@Preview
@Composable
private fun FilterItemDarkPreview() {
    JalbeDexTheme(darkTheme = true) { AiBannerItem(onBannerClicked = {}) }
}
