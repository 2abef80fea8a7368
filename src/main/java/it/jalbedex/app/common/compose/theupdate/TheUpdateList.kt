/*
 * Chooses among four states in order: a first-page error, a first-page load with no list held, an
 * empty first page, and the list itself. The list renders each held item with TheUpdateItem, then
 * one footer item chosen from items' own state. Each item reports its index as it composes.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * A paged column of news of The Update. The first page's loading and error take the whole list's
 * place, an empty first page shows emptyContent, and the next page's loading and error follow the
 * last item. Items are locked unless unlocked is set.
 */
@Composable
fun TheUpdateList(
    items: LazyData<PagedList<TheUpdate>>,
    firstPage: LazyData<Unit>,
    onScrollPositionChange: (Int) -> Unit,
    onItemClick: (TheUpdate) -> Unit,
    onNextPageRetry: () -> Unit,
    onFirstPageRetry: () -> Unit,
    unlocked: Boolean,
    onDotsClicked: (TheUpdate) -> Unit,
    paddingTop: Dp = 0.dp,
    horizontalPadding: Dp = 16.dp,
    bottomPadding: Dp = 70.dp,
    listState: LazyListState = rememberLazyListState(),
    emptyContent: @Composable () -> Unit = {},
) {
    // May be null; a null list that is not loading falls through to an empty LazyColumn.
    val list = items.currentOrPrevious()
    when {
        firstPage is LazyData.Error -> Error(
            error = firstPage.error,
            onRetryClicked = onFirstPageRetry,
            modifier = Modifier.fillMaxSize(),
        )
        // A first-page load covers the screen only while no list is held, so items already loaded
        // stay visible while firstPage is loading.
        firstPage is LazyData.Loading && list == null -> Loading(modifier = Modifier.fillMaxSize())
        // An empty list past page 0 falls through to the list, which then shows only the footer.
        list != null && list.isEmpty() && list.page == 0 -> emptyContent()
        else -> LazyColumn(
            state = listState,
            contentPadding = PaddingValues(start = horizontalPadding, top = paddingTop, end = horizontalPadding, bottom = bottomPadding),
        ) {
            // Because LazyColumn composes only items near the viewport, the reported indices
            // follow how far the user has scrolled.
            itemsIndexed(list?.data.orEmpty()) { index, update ->
                onScrollPositionChange(index)
                // Every item gets the same unlocked flag, and isFirst is true only at index 0.
                TheUpdateItem(
                    theUpdate = update,
                    values = PaddingValues(bottom = 16.dp),
                    onItemClicked = onItemClick,
                    isTheUpdatePremium = unlocked,
                    isFirst = index == 0,
                    onDotsClicked = onDotsClicked,
                )
            }
            // The footer follows items, not firstPage: loading adds a padded spinner, an error
            // adds a retry row, and any other state adds nothing.
            when (items) {
                is LazyData.Loading -> item { Loading(modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp)) }
                is LazyData.Error -> item { ErrorItem(Modifier.fillMaxWidth(), onNextPageRetry) }
                else -> Unit
            }
        }
    }
}
