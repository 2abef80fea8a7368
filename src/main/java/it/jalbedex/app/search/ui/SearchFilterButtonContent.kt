/*
 * Shows the filter button with the number of selected filters taken from SearchState, and forwards
 * its clicks to onFiltersClicked.
 */
package it.jalbedex.app.search.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.search.data.SearchState
import it.jalbedex.app.search.ui.filter.FilterButton

internal class SearchFilterButtonContent(
    private val state: SearchState,
    private val pagerState: PagerState,
    private val onFiltersClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // While the pager is on page index 1, tags are left out of the count; with no filters
        // loaded yet, the count is 0.
        FilterButton(
            count = state.filters.currentOrPrevious()?.selectedCount(ignoreTags = pagerState.currentPage == 1) ?: 0,
            onClick = onFiltersClicked,
        )
    }
}
