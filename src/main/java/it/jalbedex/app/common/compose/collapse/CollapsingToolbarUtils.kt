/*
 * Helpers that read a LazyListState's layout info: one keeps the visible items whose share inside
 * the viewport reaches a threshold, and the other checks whether the last of the given items is
 * the list's final item.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max

object CollapsingToolbarUtils {
    /**
     * An empty items list gives false.
     */
    fun isScrolledToTheEnd(items: List<LazyListItemInfo>, listState: LazyListState): Boolean =
        items.lastOrNull()?.let { it.index == listState.layoutInfo.totalItemsCount - 1 } ?: false

    fun visibleItems(listState: LazyListState, itemThreshold: Float): List<LazyListItemInfo> =
        listState.layoutInfo.visibleItemsInfo.filter { listState.visibilityPercent(it) >= itemThreshold }

    fun LazyListState.visibilityPercent(info: LazyListItemInfo): Float {
        val cutTop = max(0, layoutInfo.viewportStartOffset - info.offset)
        val cutBottom = max(0, info.offset + info.size - layoutInfo.viewportEndOffset)
        // Cut pixels become a percent of the item's size, floored at 0. For example, a 200 px item
        // with 50 px above the viewport gives 100 - 50*100/200 = 75.
        return max(0f, (100f - (cutTop + cutBottom) * 100f / info.size))
    }
}
