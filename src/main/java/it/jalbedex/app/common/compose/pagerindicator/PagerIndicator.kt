/*
 * Draws the indicator as two layers in one Box: a row of count inactive dots, and one active dot
 * on top. The active dot's position is read from the pager inside the offset lambda, at layout
 * time, so it follows a swipe without recomposing this function.
 */
package it.jalbedex.app.common.compose.pagerindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * One dot a page in the inactive colour, and the active dot sliding over them as the pager moves.
 */
@Composable
fun PagerIndicator(
    state: PagerState,
    count: Int,
    modifier: Modifier = Modifier,
    activeColor: Color,
    inactiveColor: Color,
) {
    val dot = 8.dp
    // The dot plus the gap makes a 16dp step from one dot's start to the next.
    val spacing = 8.dp
    Box(modifier = modifier) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            repeat(count) {
                Box(Modifier.size(dot).background(inactiveColor, CircleShape))
            }
        }
        Box(
            Modifier
                .offset {
                    // The fraction lies between −0.5 and 0.5, so the dot slides between
                    // neighbours; page 1 with fraction 0.25 gives 1.25 × 16dp = 20dp.
                    val position = state.currentPage + state.currentPageOffsetFraction
                    IntOffset(x = (position * (dot + spacing).toPx()).roundToInt(), y = 0)
                }
                .size(dot)
                .background(activeColor, CircleShape)
        )
    }
}
