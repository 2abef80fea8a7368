package it.jalbedex.app.common.compose.collapse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the scroll animation ends or the calling coroutine is cancelled.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPage(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.animateScrollToPage(index)
}
