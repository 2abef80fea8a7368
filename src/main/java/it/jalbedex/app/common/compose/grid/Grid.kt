/*
 * Decides between a whole-screen state and the grid, checking firstPage first and then the list.
 * For the grid it measures the width left after padding, derives the column count and cell width,
 * and chunks the items into rows. It then renders them in a LazyColumn headed by content, and each
 * composed row reports how far into the items it reaches.
 */
package it.jalbedex.app.common.compose.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * A paged grid: as many columns of at least [itemWidth] as fit, rows in a lazy column that
 * reports the last index it shows through [onScrollPositionChange]. The first page's loading and
 * error cover the grid; a later page's error adds a retry row at the end.
 */
@Composable
fun <T> Grid(
    data: LazyData<PagedList<T>>,
    firstPage: LazyData<Unit>,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    spacing: Dp,
    itemWidth: Dp,
    state: LazyListState,
    onFirstPageRetry: () -> Unit,
    onNextPageRetry: () -> Unit,
    onScrollPositionChange: (Int) -> Unit,
    itemComposable: @Composable (T, Dp) -> Unit,
    content: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit,
) {
    // May be null; then the empty check is skipped and the grid draws content with no rows.
    val list = data.currentOrPrevious()
    when {
        // firstPage is tested before the list, so its loading or error covers the grid even when
        // rows are already held.
        firstPage is LazyData.Loading -> Loading(modifier = Modifier.fillMaxSize())
        firstPage is LazyData.Error -> Error(
            error = firstPage.error,
            onRetryClicked = onFirstPageRetry,
            modifier = Modifier.fillMaxSize()
        )
        // Only an empty list on page 0 shows emptyContent; an empty later page still draws the
        // grid.
        list != null && list.isEmpty() && list.page == 0 -> emptyContent()
        else -> BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val available = maxWidth - horizontalPadding * 2
            // Adding one spacing on both sides counts n cells as having only n−1 gaps. With
            // maxWidth 360dp, padding 16dp, spacing 8dp and itemWidth 100dp: available 328dp,
            // (328+8)/108 = 3.11, so 3 columns. coerceAtLeast(1) keeps one column even when no
            // cell fits.
            val columns = ((available + spacing) / (itemWidth + spacing)).toInt().coerceAtLeast(1)
            // Shares the gaps out and stretches cells to fill the row; for the example, (328 −
            // 16)/3 = 104dp each.
            val width = (available - spacing * (columns - 1)) / columns
            // The last row may hold fewer cells than columns.
            val rows = list?.data.orEmpty().chunked(columns)
            LazyColumn(
                state = state,
                contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // content is the first lazy item, so it scrolls away with the rows.
                item { content() }
                // The reported index is the row's last item; row 2 of a full 3-column grid reports
                // 2×3 + 2 = 8.
                itemsIndexed(rows) { index, row ->
                    onScrollPositionChange(index * columns + row.lastIndex)
                    Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                        row.forEach { itemComposable(it, width) }
                    }
                }
                // Only an error adds a trailing item; a later page that is still loading shows
                // nothing extra here.
                if (data is LazyData.Error) {
                    item { ErrorItem(modifier = Modifier.fillMaxWidth(), onRetryClicked = onNextPageRetry) }
                }
            }
        }
    }
}
