/*
 * Replacement for the collapsing toolbar library for Compose (me.onebone.toolbar, not served by
 * any registry), written from the app's calls: a toolbar above a body that collapses and expands
 * as the body scrolls, as the scroll strategy says. Toolbar children stay at the top, clipped,
 * unless they are moved with parallax (ratio 1 moves with the body) or pinned.
 */
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

enum class ScrollStrategy {
    /** The toolbar collapses, then leaves, as the body scrolls up; it comes back first, expanded. */
    EnterAlways,

    /** As EnterAlways, but it comes back collapsed and expands when the body is at its top. */
    EnterAlwaysCollapsed,

    /** The toolbar collapses as the body scrolls up and expands when the body is at its top. */
    ExitUntilCollapsed,
}

interface CollapsingToolbarScope {
    /** Moves the child up by ratio times the collapsed distance. */
    fun Modifier.parallax(ratio: Float = 0.2f): Modifier

    /** Keeps the child where it is while the toolbar collapses. */
    fun Modifier.pin(): Modifier
}

interface CollapsingToolbarScaffoldScope {
    fun Modifier.align(alignment: Alignment): Modifier
}

private class ToolbarChild(val parallax: Float)

private object ToolbarScope : CollapsingToolbarScope {
    override fun Modifier.parallax(ratio: Float) = layoutId(ToolbarChild(ratio))

    override fun Modifier.pin() = layoutId(ToolbarChild(0f))
}

private class BodyScope(private val box: BoxScope) : CollapsingToolbarScaffoldScope {
    override fun Modifier.align(alignment: Alignment) = with(box) { this@align.align(alignment) }
}

private class ToolbarScrollConnection(
    private val state: CollapsingToolbarScaffoldState,
    private val strategy: ScrollStrategy,
) : NestedScrollConnection {
    private val toolbar get() = state.toolbarState

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        val consumed = when {
            dy < 0 && strategy == ScrollStrategy.ExitUntilCollapsed -> toolbar.dispatchRawDelta(dy)
            dy < 0 -> toolbar.dispatchRawDelta(dy).let { it + state.dispatchOffset(dy - it) }
            strategy == ScrollStrategy.ExitUntilCollapsed -> 0f
            strategy == ScrollStrategy.EnterAlwaysCollapsed -> state.dispatchOffset(dy)
            else -> state.dispatchOffset(dy).let { it + toolbar.dispatchRawDelta(dy - it) }
        }
        return Offset(0f, consumed)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0) Offset(0f, toolbar.dispatchRawDelta(available.y)) else Offset.Zero
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val connection = remember(state, scrollStrategy) { ToolbarScrollConnection(state, scrollStrategy) }
    Layout(
        modifier = modifier.nestedScroll(connection),
        content = {
            CollapsingToolbar(state.toolbarState, toolbar)
            Box { BodyScope(this).body() }
        },
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(loose)
        // The body gets the room left below the toolbar at its smallest.
        val shown = if (scrollStrategy == ScrollStrategy.ExitUntilCollapsed) state.toolbarState.minHeight else 0
        val bodyPlaceable = measurables[1].measure(
            if (constraints.hasBoundedHeight) loose.copy(maxHeight = (constraints.maxHeight - shown).coerceAtLeast(0))
            else loose
        )
        val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight
        else toolbarPlaceable.height + bodyPlaceable.height
        layout(width, height) {
            bodyPlaceable.place(0, toolbarPlaceable.height + state.offsetY)
            toolbarPlaceable.place(0, state.offsetY)
        }
    }
}

@Composable
private fun CollapsingToolbar(state: CollapsingToolbarState, content: @Composable CollapsingToolbarScope.() -> Unit) {
    Layout(modifier = Modifier.clipToBounds(), content = { ToolbarScope.content() }) { measurables, constraints ->
        val placeables = measurables.map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }
        state.updateBounds(placeables.minOfOrNull { it.height } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
        val collapsed = state.maxHeight - state.height
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        layout(width, state.height) {
            placeables.forEachIndexed { index, placeable ->
                val ratio = (measurables[index].layoutId as? ToolbarChild)?.parallax ?: 0f
                placeable.placeRelative(0, -(collapsed * ratio).roundToInt())
            }
        }
    }
}
