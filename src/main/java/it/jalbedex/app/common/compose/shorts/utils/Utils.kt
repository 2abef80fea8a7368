/*
 * Picks page-based colours for the shorts pager and turns taps into page navigation. A tap on the
 * left half goes back one page. A tap on the right half goes forward, or calls openEndShort on the
 * last page.
 */
package it.jalbedex.app.common.compose.shorts.utils

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import it.jalbedex.app.common.theme.secondaryRedLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.domain.ext.launchSafe
import kotlinx.coroutines.CoroutineScope

/**
 * This equals the length of the palette in getColorByPage, which getBackgroundColorBook relies on
 * so that its violet page falls where that palette yields white.
 */
const val NUMBER_COLORS = 4
object Utils {

    fun getColorByPage(currentPage: Int) : Color{
        val colorPalette = listOf(
            secondaryYellowLight,
            secondaryVioletLight,
            secondaryRedLight,
            Color.White
        )
        // Cycles through the palette, e.g. page 5 gives 5 % 4 = 1, so violet. A negative page
        // gives a negative index, which throws.
        val index = currentPage % colorPalette.size
        return colorPalette[index]
    }

    fun getBackgroundColorBook(currentPage: Int): Color {
        // Gives violet only on pages 3, 7, 11 and so on, and white otherwise.
        return if(currentPage % NUMBER_COLORS == NUMBER_COLORS - 1) secondaryVioletLight else Color.White
    }


    /**
     * Suspends while listening for taps until the pointer-input block is cancelled. onTap is not
     * suspending, so each tap launches its page animation in coroutineScope.
     */
    suspend fun PointerInputScope.tapOnSide(
        coroutineScope: CoroutineScope,
        pagerState: PagerState,
        openEndShort: () -> Unit,
    ) {
        detectTapGestures(
            onTap = { offset ->
                val middleScreen = size.width / 2
                coroutineScope.launchSafe {
                    // A tap exactly on the midpoint counts as the right half.
                    if (offset.x < middleScreen) {
                        // Tapped in the left half
                        if (pagerState.currentPage > 0) {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    } else {
                        // Tapped in the right half
                        if (pagerState.currentPage == pagerState.pageCount - 1) {
                            // With zero pages, currentPage 0 matches neither branch, so a right
                            // tap does nothing.
                            openEndShort()
                        } else if (pagerState.currentPage < pagerState.pageCount - 1) {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }
            }
        )
    }
}
