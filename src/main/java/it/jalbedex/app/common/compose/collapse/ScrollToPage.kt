/*
 * Suspends until the pager has animated to the given page.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(
        page = index
    )
}
