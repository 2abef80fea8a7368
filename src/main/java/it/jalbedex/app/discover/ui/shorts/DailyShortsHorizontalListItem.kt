/*
 * Renders the daily shorts section: a bold title above a horizontally scrolling row of cover
 * cards, one for each concept–abstract pair. The pairs arrive wrapped in LazyData. The row shows
 * whatever list currentOrPrevious() yields and, while the data is in the Loading state, adds three
 * shimmering placeholder cards after it. Each card checks the shared DailyShorts to pick its
 * border colour, and a tap passes the abstract's id and its position to the caller through
 * openShort.
 */
package it.jalbedex.app.discover.ui.shorts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.DailyShorts

/**
 * Emits the title, a 16dp gap and the row as siblings, so the caller's layout decides how they
 * stack; the title and the row both keep 16dp from the horizontal edges.
 */
@Composable
fun DailyShortsHorizontalListItem(
    abstractsShorts: LazyData<List<Pair<Concept, Abstract>>>,
    openShort: (shortId: String, shortIndex: Int) -> Unit,
    shorts: DailyShorts
) {
    Text4Books(
        text = stringResource(R.string.COMMON_daily_shorts_title),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        lineHeight = 28.sp
    )
    Spacer(modifier = Modifier.height(16.dp))
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // When currentOrPrevious() gives null, no cards are added. The index passed on click is
        // the position in this same list, so the second card opens with index 1.
        abstractsShorts.currentOrPrevious()?.let { listShorts ->
            itemsIndexed(items = listShorts) { index, value ->
                DailyShortsItemContent(
                    listShorts = listShorts,
                    shorts = shorts,
                    index = index,
                    onClick = { openShort(value.second.id, index) }
                )
            }
        }
        // Checked separately from the list above, so during a reload any cards already shown stay
        // in place and the placeholders follow them as one extra item.
        if (abstractsShorts is LazyData.Loading) {
            item {
                DailyShortsLoadingItem()
            }
        }
    }
}

/**
 * Three 80x110dp shimmer boxes with 20dp corners, the same size and shape as a real cover card.
 */
@Composable
fun DailyShortsLoadingItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until 3) {
            Box(
                modifier = with(PlaceHolder) {
                    Modifier
                        .size(width = 80.dp, height = 110.dp)
                        .background(Color.Transparent, RoundedCornerShape(20.dp))
                        .placeholder(
                            visible = true,
                            shape = RoundedCornerShape(20.dp),
                            highlight = PlaceHolder.PlaceholderHighlight.shimmer(),
                        )
                }.clip(RoundedCornerShape(20.dp))
            )
        }
    }
}

/**
 * One short of the day: the cover of its abstract in an 80x110dp card, the size of the loading
 * placeholders. The border is drawn in the primary colour until the short has been read.
 */
@Composable
private fun DailyShortsItemContent(
    listShorts: List<Pair<Concept, Abstract>>,
    shorts: DailyShorts,
    index: Int,
    onClick: () -> Unit,
) {
    // The index comes from itemsIndexed over this same list, so it is always in range here.
    val abstract = listShorts[index].second
    // A short counts as read when DailyShorts.read holds a non-empty entry under the abstract's
    // id; a missing entry gives null, so read is false and the primary border is used.
    val read = shorts.read[abstract.id].isNullOrEmpty().not()
    // Clipping comes before border and clickable, so both the border and the click indication are
    // drawn within the rounded 20dp shape.
    Image(
        painter = jalbeDexPainter(abstract.coverUrl),
        contentDescription = abstract.title,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(width = 80.dp, height = 110.dp)
            .clip(RoundedCornerShape(20.dp))
            .border(2.dp, if (read) MaterialTheme.colors.onSecondary else MaterialTheme.colors.primary, RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
    )
}
