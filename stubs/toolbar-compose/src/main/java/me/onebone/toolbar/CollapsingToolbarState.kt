/*
 * Replacement for the collapsing toolbar library for Compose (me.onebone.toolbar, not served by
 * any registry), written from the app's calls: the toolbar's height between its collapsed height
 * (its shortest child) and its expanded height (its tallest child), and the scaffold's offset.
 */
package me.onebone.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlin.math.roundToInt

@Stable
class CollapsingToolbarState {
    /** The current height in pixels. */
    var height by mutableIntStateOf(Int.MAX_VALUE)
        private set
    var minHeight by mutableIntStateOf(0)
        private set
    var maxHeight by mutableIntStateOf(Int.MAX_VALUE)
        private set
    private var exactHeight = Float.MAX_VALUE

    /** 1 when expanded, 0 when collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 0f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    /** Collapses (negative delta) or expands the toolbar; returns the part of delta it took. */
    fun dispatchRawDelta(delta: Float): Float {
        val target = (exactHeight + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val consumed = target - exactHeight
        exactHeight = target
        height = target.roundToInt()
        return consumed
    }

    internal fun updateBounds(min: Int, max: Int) {
        // An expanded toolbar stays expanded when its content grows.
        val expanded = exactHeight >= maxHeight
        minHeight = min
        maxHeight = max
        exactHeight = if (expanded) max.toFloat() else exactHeight.coerceIn(min.toFloat(), max.toFloat())
        height = exactHeight.roundToInt()
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState) {
    /** How far the whole toolbar has moved up out of view, in pixels (0 or negative). */
    var offsetY by mutableIntStateOf(0)
        private set
    private var exactOffset = 0f

    internal fun dispatchOffset(delta: Float): Float {
        val target = (exactOffset + delta).coerceIn(-toolbarState.height.toFloat(), 0f)
        val consumed = target - exactOffset
        exactOffset = target
        offsetY = target.roundToInt()
        return consumed
    }
}

@Composable
fun rememberCollapsingToolbarState(): CollapsingToolbarState = remember { CollapsingToolbarState() }

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = rememberCollapsingToolbarState()
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }
