/*
 * Packages every argument of a horizontal list row into one object that Compose can call as a
 * parameterless composable lambda. Each constructor value is held unchanged and handed by name to
 * HorizontalListItem when invoke runs. The object keeps no state beyond those captured values and
 * needs no particular call order.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

/**
 * Implements the composable function type () -> Unit, so an instance can stand wherever a content
 * lambda is expected. The captured callbacks and slot composables are not called here, only
 * forwarded.
 */
internal class HorizontalListItemContent<T>(
    private val horizontalList: HorizontalList,
    private val data: LazyData,
    private val modifier: Modifier,
    private val size: ItemSize,
    private val type: SectionType,
    private val items: List<Any>,
    private val extraItems: List<Any>,
    private val onItemClick: (Any, Int) -> Unit,
    private val onItemLongClick: (Any, Int) -> Unit,
    private val onRetryClicked: (HorizontalList) -> Unit,
    private val item: @Composable LazyItemScope.(
        @UnsafeVariance T,
        Dp,
    ) -> Unit,
    private val podcastItem: @Composable LazyItemScope.(
        @UnsafeVariance T,
        Dp,
    ) -> Unit,
    private val error: @Composable (
        (HorizontalList) -> Unit,
    ) -> Unit,
    private val loading: @Composable (Dp) -> Unit,
    private val showTitle: Boolean,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val showMore: Boolean,
    private val maxItems: Int,
    private val spanCount: Int,
    private val index: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each field maps one to one onto the parameter of the same name, so adding a parameter to
        // HorizontalListItem means adding a matching constructor field here.
        HorizontalListItem(
            horizontalList = horizontalList,
            data = data,
            modifier = modifier,
            size = size,
            type = type,
            items = items,
            extraItems = extraItems,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onRetryClicked = onRetryClicked,
            item = item,
            podcastItem = podcastItem,
            error = error,
            loading = loading,
            showTitle = showTitle,
            onScrollPositionChange = onScrollPositionChange,
            showMore = showMore,
            maxItems = maxItems,
            spanCount = spanCount,
            index = index,
        )
    }
}
