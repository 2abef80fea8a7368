package it.jalbedex.app.common.compose.quote

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack

/**
 * Display a quote with the author.
 *
 * @param height Card's height, used only when [width] is passed. Default card's height is 300.dp.
 * @param width Final card's width. If null the card takes the full available width and its
 * height is the available width * 1.2 (if [reduceHeight] is set to false) or the available
 * width * 1.03 (if [reduceHeight] is set to true).
 * @param rotated If true the card is rotated by -5 degrees with an animation.
 * @param reduceHeight Set this to true to reduce card's height when [width] is null.
 * */
@Composable
fun CardQuote(
    quote: String?,
    author: String?,
    rotated: Boolean,
    width: Dp? = null,
    height: Dp = 300.dp,
    reduceHeight: Boolean = false,
) {
    val quoteText = (quote ?: "")
        .removePrefix("\u201c")
        .removePrefix("\"")
        .removePrefix("\u201d")
        .removeSuffix("\u201d")
        .removeSuffix("\"")
        .removeSuffix("\u201c")
    // Animates between 0 and -5 degrees over 400 ms. Toggling mid-animation continues from the
    // current angle.
    val degree: Float by animateFloatAsState(
        targetValue = if (rotated) -5f else 0f,
        animationSpec = tween(400),
        label = ""
    )
    BoxWithConstraints {
        // A fixed width uses the given height, a stronger shadow and a 10dp start inset.
        val cardModifier = if (width != null) {
            Modifier
                .width(width)
                .height(height)
                .coloredShadow(primaryBlack, 0.04f, shadowRadius = 8.dp, offsetY = 4.dp)
                .padding(start = 10.dp)
        } else {
            // Height follows the available width. For example, 300dp gives 360dp, or 309dp with
            // reduceHeight.
            Modifier
                .width(maxWidth)
                .height(maxWidth * if (reduceHeight) 1.03f else 1.2f)
                .coloredShadow(primaryBlack, 0.02f, shadowRadius = 8.dp, offsetY = 4.dp)
        }.fillMaxSize().rotate(degree)

        // Elevation is zero, so the only shadow comes from coloredShadow. In dark mode the border
        // matches the background.
        Card(
            modifier = cardModifier,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = if (isLight()) Color.White else blackDark92,
            border = BorderStroke(1.dp, if (isLight()) black10 else blackDark92),
            elevation = 0.dp
        ) {
            CardQuoteContent(quote, author, quoteText)
        }
    }
}

@Preview
@Composable
private fun QuoteContentLightPreview() {
    JalbeDexTheme(false) {
        CardQuote(quote = "Quote", author = "Author", rotated = false)
    }
}
