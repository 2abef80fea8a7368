/*
 * Acts as a LazyGridScope content block for the podcast discovery row, the shape Compose lazy
 * grids take as content. Invoking it passes the grid scope, the PagedList and its LazyData
 * wrapper, the slots and the callbacks to lazyRowPodcastDiscoveryItems.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * The item slot receives LazyGridItemScope rather than LazyItemScope, so it composes inside grid
 * cells. pagedList and data are typed on the same T as the item slot.
 */
internal class LazyRowPodcastDiscoveryContent<T>(
    private val pagedList: PagedList<T>,
    private val data: LazyData<PagedList<T>>,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val horizontalList: HorizontalList,
    private val item: @Composable LazyGridItemScope.(
        @UnsafeVariance T,
        Dp,
    ) -> Unit,
    private val cardWidth: Float,
    private val loading: @Composable (Dp) -> Unit,
    private val onRetryClicked: (HorizontalList) -> Unit,
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        lazyRowPodcastDiscoveryItems(
            pagedList = pagedList,
            data = data,
            onScrollPositionChange = onScrollPositionChange,
            horizontalList = horizontalList,
            item = item,
            cardWidth = cardWidth,
            loading = loading,
            onRetryClicked = onRetryClicked,
            error = error,
            scope = scope,
        )
    }
}
