/*
 * Measures and places a tab row's indicator by interpolating the current tab's left edge and width
 * toward its neighbour in the scroll direction. The pager's offset fraction sets how far the
 * indicator has moved between the two tabs.
 */
package it.jalbedex.app.common.compose.pagerindicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

/**
 * Places a tab row's indicator under the pager's page, sliding between two tabs while the pager
 * scrolls.
 */
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier = layout { measurable, constraints ->
    if (tabPositions.isEmpty()) {
        // With no tabs the indicator takes the full width and zero height, so nothing shows.
        layout(constraints.maxWidth, 0) {}
    } else {
        // Clamped so a page index beyond the tab list still maps to a real tab.
        val page = pagerState.currentPage.coerceIn(tabPositions.indices)
        val fraction = pagerState.currentPageOffsetFraction
        val current = tabPositions[page]
        // A positive fraction heads for the next tab and a negative one for the previous. Past
        // either end getOrNull gives null and the indicator stays put.
        val next = tabPositions.getOrNull(if (fraction > 0) page + 1 else page - 1)
        // Tabs starting at 0dp and 100dp with fraction 0.3 give a left edge of 30dp.
        val left = if (next != null) lerp(current.left, next.left, abs(fraction)) else current.left
        val width = if (next != null) lerp(current.width, next.width, abs(fraction)) else current.width
        val placeable = measurable.measure(
            Constraints(minWidth = width.roundToPx(), maxWidth = width.roundToPx(), maxHeight = constraints.maxHeight)
        )
        layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
            // Sits at the bottom when minHeight is taller than the indicator.
            placeable.place(left.roundToPx(), maxOf(constraints.minHeight - placeable.height, 0))
        }
    }
}
