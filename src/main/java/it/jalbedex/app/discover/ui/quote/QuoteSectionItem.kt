/*
 * Renders one quote as a vertical card: a bold heading from a string resource, a faint quote-mark
 * icon, the quote text, its author and a share icon, separated by fixed spacers. The caller passes
 * a Quote and an onClick lambda, and only the share icon calls that lambda. All colors are read
 * from MaterialTheme, so the look follows whatever theme encloses the item. Two previews render
 * the same mock quote, once light and once dark.
 */
package it.jalbedex.app.discover.ui.quote

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.discover.R
import it.jalbedex.app.entity.quote.Quote

/**
 * Every text and icon takes the theme's backgroundFirst color, so the whole item switches with
 * JalbeDexTheme's isDark flag.
 */
@Composable
fun QuoteSectionItem(
    quote: Quote,
    onClick: () -> Unit = {},
) {
    // fillMaxWidth comes before padding, so the column spans the parent and its children sit 15dp
    // in from each side.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
    ) {
        // The heading has the same 22sp size as the quote text, so only the bold weight sets it
        // apart.
        Text4Books(
            text = stringResource(id = R.string.DISCOVER_last_quote),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
        Spacer(modifier = Modifier.height(30.dp))
        // The 0.2f alpha on the tint makes the quote mark a faint decoration, and the null
        // description means accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.quote),
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst.copy(alpha = 0.2f)),
        )
        Spacer(modifier = Modifier.height(30.dp))
        Text4Books(
            text = quote.text,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
        )
        Spacer(modifier = Modifier.height(30.dp))
        // At 12sp the author line is a little over half the size of the quote above it.
        Text4Books(
            text = quote.author,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // clickable is applied after size, so the tap target is only the 20dp icon and not the
        // whole card.
        Image(
            painter = painterResource(id = R.drawable.share),
            contentDescription = null,
            modifier = Modifier.size(20.dp).clickable(onClick = onClick),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
        )
    }
}

@Preview
@Composable
private fun QuoteSectionItemPreview() {
    JalbeDexTheme(darkTheme = false) {
        // onClick is left at its empty default, so tapping share in the preview does nothing.
        QuoteSectionItem(Quote.mock())
    }
}

@Preview
@Composable
private fun QuoteSectionItemDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        QuoteSectionItem(Quote.mock())
    }
}
