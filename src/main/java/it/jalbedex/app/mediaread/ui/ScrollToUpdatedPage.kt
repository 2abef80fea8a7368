/*
 * Animates the pager to the page stored in the state's pageToUpdate, and returns without scrolling
 * when that value is null.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import it.jalbedex.app.mediaread.data.MediaReadState

class ScrollToUpdatedPage(val pagerState: PagerState, val state: MediaReadState) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        tween<Float>(400)
        // The null check runs while the argument is evaluated, so no scroll starts when there is
        // no target page.
        pagerState.animateScrollToPage(
            state.pageToUpdate ?: return
        )
    }
}
