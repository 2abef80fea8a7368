/*
 * Renders the header of a quote bottom sheet. The quote text has its quotation marks trimmed and
 * then gets bold quotation marks added back. It is shown on one line with the author underneath,
 * and a close icon beside it calls the caller's hide callback. A divider sits below the row, with
 * 16dp of space on each side. The composable keeps no state of its own: everything it shows comes
 * from the Quote and the theme.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.quote.quote
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.quote.Quote

@Composable
fun TopQuoteSheet(
    quote: Quote,
    hideBottomSheet: () -> Unit
) {
    // Each removePrefix or removeSuffix call removes at most one mark, and only if that mark is at
    // the edge at that moment. The chain therefore strips up to three marks per side, in a fixed
    // order. For example, “"Hi"” becomes "Hi". But "“x" only loses the straight mark, because the
    // curly-open check ran before it.
    val text = quote.text
        .removePrefix("“")
        .removePrefix("\"")
        .removePrefix("”")
        .removeSuffix("”")
        .removeSuffix("\"")
        .removeSuffix("“")
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This column takes 90% of the row's width. The close-icon column after it fills what
            // remains, for example 36dp of a 360dp row.
            Column(
                modifier = Modifier.fillMaxWidth(0.9f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The opening and closing marks go in their own spans. This lets them use
                // primaryVariant colour while the quote body uses the colour passed to Text4Books.
                val builder = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.primaryVariant,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("“")
                    }
                    append(text)
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.primaryVariant,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("”")
                    }
                }
                // With softWrap off and maxLines set to 1, the quote stays on a single line. A
                // long quote is cut off with an ellipsis, so the closing mark may not be visible.
                Text4Books(
                    text = builder,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = MaterialTheme.dimens.quote.fontTextQuote,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
                // This 2dp gap is the only space between the quote line and the author line.
                Spacer(
                    modifier = Modifier
                        .height(2.dp)
                )
                // The author colour follows the theme: black60 in light mode and blackDark48
                // otherwise.
                val authorColor =
                    if (isLight())
                        black60
                    else
                        blackDark48
                Text4Books(
                    text = quote.author,
                    color = authorColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    maxLines = 1
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the 18dp icon itself responds to clicks. Aligning it to End pins it to the
                // right edge of the narrow column.
                Image(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .clickable { hideBottomSheet() }
                        .align(Alignment.End),
                    colorFilter = ColorFilter.tint(
                        color = MaterialTheme.colors.backgroundFirst
                    )
                )
            }
        }
        // These spacers and the divider separate the header from whatever the sheet shows below
        // it.
        Spacer(modifier = Modifier.height(16.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp),
            color = MaterialTheme.colors.onSecondary
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
