/*
 * Renders one page of a horizontal pager. Invoking it with a page index looks up that page's item
 * and key in pages. It then calls the caller's scrollable content with a top offset equal to the
 * current header height plus the tab height.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
internal class HorizontalPagerContent<T>(
    private val scrollableContent: @Composable (item: T, itemKey: Any, headerHeight: Dp) -> Unit,
    private val pages: List<Pair<T, Any>>,
    private val headerSize: MutableState<IntSize>,
    private val tabSize: MutableState<IntSize>,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // page must be a valid index into pages, or the lookup throws.
        val (item, itemKey) = pages[page]
        val density = LocalDensity.current
        // Both sizes are pixel values read from shared state and converted to Dp with the current
        // density. Reading them here makes the page recompose when either size changes. For
        // example, header 300 px plus tab 100 px at density 2 gives 150dp + 50dp = 200dp.
        scrollableContent(
            item,
            itemKey,
            with(density) { headerSize.value.height.toDp() + tabSize.value.height.toDp() },
        )
    }
}
