/*
 * Suspends while animating the pager from its current page to the next one, and returns once that
 * scroll finishes.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

class ScrollToNextPage(val pagerState: PagerState) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        tween<Float>(400)
        pagerState.animateScrollToPage(
            pagerState.currentPage + 1
        )

    }
}
