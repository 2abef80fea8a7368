/*
 * Stacks the quote text at the top of a full-size column and the author block at the bottom, with
 * a weighted spacer pushing them apart. quoteText is the text drawn, while quote only decides
 * whether the author block appears.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens

/**
 * The inside of a quote card: the quote between marks, and the author at the bottom once there is
 * a quote.
 */
@Composable
internal fun CardQuoteContent(quote: String?, author: String?, quoteText: String) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(MaterialTheme.dimens.quote.jalbeDexTextSpace))
        // The curly quote marks are added here, so quoteText comes without them.
        Text4Books(
            text = "“$quoteText”",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = MaterialTheme.dimens.quote.fontTextQuote,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
        // Takes all the leftover height, pushing the author down. The fixed spacer below still
        // keeps a gap when the quote fills the card.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(MaterialTheme.dimens.quote.authorTextSpace))
        // Shown on quote rather than author, so the block appears even when author is null.
        AnimatedVisibility(visible = quote != null) {
            CardQuoteAuthorContent(author)
        }
    }
}
