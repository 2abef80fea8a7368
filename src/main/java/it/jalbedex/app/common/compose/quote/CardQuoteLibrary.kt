/*
 * Renders one quote as a rounded, bordered and shadowed card. The quote text sits inside bold,
 * theme-colored curly quotation marks, and the author and a dots icon share a row beneath it. Any
 * quotation marks already around the text are stripped first, then styled ones are put back
 * through an annotated string, so the text never shows doubled marks. The border, background and
 * icon drawable each switch on isLight(). The card holds no state and only reports a tap on the
 * icon to the caller.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Each removePrefix and removeSuffix drops at most one mark, tried in the order written. So “Hi”
 * becomes Hi, and text with no marks passes through unchanged. Tapping the dots icon passes back
 * the same quote instance that was received.
 */
@Composable
fun CardQuoteLibrary(
    quote: Quote,
    onQuoteDotsClicked: (quote: Quote) -> Unit,
) {
    // Strip surrounding quotation marks; styled ones are added back below.
    val textQuote = quote.text
        .removePrefix("“")
        .removePrefix("\"")
        .removePrefix("”")
        .removeSuffix("”")
        .removeSuffix("\"")
        .removeSuffix("“")
    // Modifier order matters here. Padding comes before the shadow and border, so the 8/16 dp gap
    // lies outside the card. Clip comes before background, so the fill follows the 8 dp rounded
    // corners. IntrinsicSize.Min gives the box a bounded height, which the inner fillMaxSize
    // column fills.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(
                vertical = 8.dp,
                horizontal = 16.dp,
            )
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                offsetY = 8.dp,
                borderRadius = 4.dp,
            )
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = if (isLight()) black10 else blackDark88,
                ),
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .background(color = if (isLight()) Color.White else blackDark96),
        contentAlignment = Alignment.TopStart,
    ) {
        // The two padding calls add up to 16 dp on each side, 16 dp at the top and 18 dp at the
        // bottom. SpaceBetween pushes the author row to the bottom when the card is taller than
        // its content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the opening and closing marks get the primaryVariant span. The body between
            // them takes the color passed to Text4Books below.
            val textQuoteWithIcon = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append("“")
                }
                // This is the stripped text, so the result has exactly one styled mark at each
                // end, even when quote.text had its own.
                append(textQuote)
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append("”")
                }
            }
            // The bold weight and archivio font apply to the whole string. The spans only override
            // color on the marks.
            Text4Books(
                text = textQuoteWithIcon,
                modifier = Modifier.height(IntrinsicSize.Max),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = MaterialTheme.dimens.quote.fontTextQuote,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Start,
            )
            // This fixed 8 dp gap remains even when SpaceBetween has no spare height to share out.
            Spacer(modifier = Modifier.height(8.dp))
            // SpaceBetween places the author at the start of the row and the icon at the end, both
            // vertically centered.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text4Books(
                    text = quote.author,
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = 12.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Bold,
                )
                // ContentScale.None draws the drawable at its own size, so the tappable area is
                // just the image bounds. With a null content description, the icon carries no
                // accessibility label.
                Image(
                    painter = painterResource(
                        if (isLight()) R.drawable.dots_light_more_horizontal
                        else R.drawable.dots_dark_more_horizontal
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable { onQuoteDotsClicked(quote) },
                    contentScale = ContentScale.None,
                )
            }
        }
    }
}

/**
 * The card reads only text and author, so an empty id and Feedback.Empty are enough for this IDE
 * preview.
 */
@Preview
@Composable
private fun QuoteLibraryContentLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        // A long sample text exercises wrapping and shows the author row pushed below the quote.
        CardQuoteLibrary(
            quote = Quote(
                id = "",
                text = "come ti ho resto partecipe. La vita è una collettività siamo inseriti in un sistema che è il mondo ed è scienteficamente provato, dallo studio delle cellule, che niente si distrugge ma tutto si trasforma",
                author = "Antonio de Curtis",
                feedback = Feedback.Empty,
            ),
            onQuoteDotsClicked = {},
        )
    }
}
