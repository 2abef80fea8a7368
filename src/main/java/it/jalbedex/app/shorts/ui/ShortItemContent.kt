/*
 * Renders one short as a full-width column: a centred page counter with a close button, a progress
 * indicator, and a horizontal pager of ShortPage content. The counter, the indicator and the pager
 * all read the same state.pagerState, so a swipe updates all three together. A LaunchedEffect runs
 * collectPageProgress and passes only non-null concepts on to onSendProgressShort. The constructor
 * callbacks carry back navigation, bitmaps, sharing and favourite toggles out to the caller.
 */
package it.jalbedex.app.shorts.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R as CommonR
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.shorts.R
import it.jalbedex.app.shorts.data.ShortData

/**
 * Holds the inputs for one list item; item may be null, and the content still renders with it
 * passed through as null.
 */
internal class ShortItemContent(
    private val pageCount: Int,
    private val state: ShortData,
    private val item: Pair<Concept, Abstract>?,
    private val onSendProgressShort: (Concept) -> Unit,
    private val onBack: () -> Unit,
    private val onGetBitmap: (Bitmap) -> Unit,
    private val onShareClicked: (@Composable () -> Unit) -> Unit,
    private val onFavouriteClicked: (Concept, Int) -> Unit,
) {

    @Composable
    fun LazyItemScope.ItemContent() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The pager index is zero-based, so it is shifted by one for display: with
                // currentPage 0 and pageCount 5, the string gets the arguments 1 and 5.
                Text4Books(
                    text = stringResource(id = R.string.COMMON_of, state.pagerState.currentPage + 1, pageCount),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                // Drawn over the full-width counter text and pinned to the end edge, so the
                // counter stays centred across the whole row.
                Image(
                    painter = painterResource(id = CommonR.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .clickable { onBack() }
                        .align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Gets the same currentPage as the counter, so both recompose when the page changes.
            CustomPagerIndicator(
                pageCount,
                state.pagerState.currentPage,
                modifier = Modifier
                    .padding(end = 4.dp, bottom = 16.dp)
                    .height(2.dp),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Restarts whenever the pager state or the shown concept changes.
            LaunchedEffect(
                key1 = state.pagerState,
                key2 = item?.first,
                block = { collectPageProgress(state, { concept -> concept?.let(onSendProgressShort) }, item) },
            )

            // The page index from pageContent is not passed on, so every page gets the same item
            // and state. The favourite lambda forwards only non-null concepts to
            // onFavouriteClicked.
            HorizontalPager(
                state = state.pagerState,
                modifier = Modifier.fillMaxSize(),
                pageContent = { page ->
                    ShortPage(item, onGetBitmap, onShareClicked, { concept, index -> concept?.let { onFavouriteClicked(it, index) } }, state)
                },
            )
        }
    }
}
