/*
 * Shows a book's daily shorts as a heading, a 16 dp gap and a horizontally scrolling row of cards,
 * one per concept of the book's short. Tapping a card passes that concept's number to openShort. A
 * null book, short or concept list leaves the row empty, but the heading still shows.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.shorts.BookShorts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight

/**
 * Emits three siblings (heading, spacer, row) without its own container, so the caller's parent
 * layout decides how they stack.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun BookShortsHorizontalListItem(
    shorts: BookShorts?,
    openShort: (Int) -> Unit
) {
    Text4Books(
        text = stringResource(id = R.string.COMMON_daily_shorts_book_section_title),
        color = MaterialTheme.colors.backgroundFirst,
        fontFamily = archivio,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
        modifier = Modifier.padding(horizontal = 16.dp)
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Remembered so the row keeps its scroll offset across recompositions.
    val state = rememberLazyListState()

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Any null link in the chain gives an empty list, so items below gets a count of 0 and
        // draws no cards.
        val concepts = shorts?.short?.concepts.orEmpty()

        // Cards are built by index, so the list order is the on-screen order, left to right.
        items(
            count = concepts.size
        ) { conceptIndex: Int ->
            val concept = concepts[conceptIndex]

            // A fixed 146 dp width with 16 dp spacing makes about two cards fit on a 360 dp-wide
            // screen, so more cards scroll in from the side.
            BookConceptCard(
                title = concept.text.orEmpty(),
                modifier = Modifier.width(146.dp)
            ) {
                // concepts without a number open the first short
                openShort(concept.num ?: 0)
            }
        }
    }
}

/**
 * One concept of the book as a tappable card with its text.
 */
@Composable
private fun BookConceptCard(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The height is set before clickable, so the whole 180 dp card area takes the tap.
    Card(
        modifier = modifier.height(180.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (isLight()) secondaryVioletLight else blackDark88,
        elevation = 0.dp
    ) {
        // The 12 dp padding sits inside the card, so long text wraps within the 146 dp width minus
        // 24 dp.
        HtmlText(
            modifier = Modifier.padding(12.dp),
            text = title,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            lineHeight = 20.sp
        )
    }
}
