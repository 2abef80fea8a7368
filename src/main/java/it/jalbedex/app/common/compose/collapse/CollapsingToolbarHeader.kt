/*
 * Builds a screen whose header slides up as the user scrolls, at half the drag speed, until it is
 * hidden behind a status bar strip. A nested scroll connection reads each pre-scroll delta without
 * consuming any of it and stores the header offset in scrolledY. A graphics layer on the column
 * holding the header and the content turns that offset into a vertical translation. Three custom
 * layouts measure the status bar spacer, the header and the content and write their sizes into
 * shared state, which the scroll limit and the padding read back. When global changes, an effect
 * animates the header back to fully expanded.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
fun CollapsingToolbarHeader(
    lazyState: LazyListState,
    header: @Composable () -> Unit,
    scrollableContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    global: Boolean = false,
) {
    // Converts the status bar height, which is stored in pixels, to dp for the inner box's top
    // padding.
    val density = LocalDensity.current
    // Header offset in pixels: zero means fully expanded, and the value only goes negative,
    // clamped in onPreScroll.
    val scrolledY = remember { mutableStateOf(0f) }
    // The measure policies below fill these sizes during layout, so they stay 0x0 until the first
    // measure pass; until then the limit is 0 and the header cannot move.
    val headerSize = remember { mutableStateOf(IntSize(0, 0)) }
    val tabSize = remember { mutableStateOf(IntSize(0, 0)) }
    val statusBarSize = remember { mutableStateOf(IntSize(0, 0)) }
    // While true, the layer reads animatable instead of scrolledY, so gestures made during the
    // reset animation do not move the header.
    val isAnimating = remember { mutableStateOf(false) }
    val animatable = remember { Animatable(0f) }

    // Keyed on global so that the connection is rebuilt with the new flag value.
    val nestedScrollConnection = remember(global) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val visibleItems = CollapsingToolbarUtils.visibleItems(lazyState, 100F)
                val isItemVisibleAtBottom =
                    CollapsingToolbarUtils.isScrolledToTheEnd(visibleItems, lazyState)

                // The header stays still only when the list is at index 0, offset 0, the end is
                // reported visible and global is false; any nonzero offset lets it move.
                if (
                    !isItemVisibleAtBottom ||
                    lazyState.firstVisibleItemIndex != 0 ||
                    lazyState.firstVisibleItemScrollOffset != 0 ||
                    global
                ) {
                    // Moves the header at half the scroll speed, never past its fully collapsed position
                    val limit = (headerSize.value.height - statusBarSize.value.height) * -1F
                    // Worked example: header 300 px, status bar 50 px gives a limit of -250; at
                    // scrolledY -240, a drag of -40 adds -20 and is clamped to -250.
                    scrolledY.value = (scrolledY.value + available.y * 0.5f).coerceIn(limit, 0F)
                }
                // Nothing is consumed, so the list still receives the full delta and scrolls at
                // normal speed while the header tracks half of it.
                return Offset.Zero
            }
        }
    }

    // Animates the header back to its expanded position when the global flag changes
    LaunchedEffect(key1 = global) {
        // Skips the work when the header is already expanded, which includes the first
        // composition.
        if (scrolledY.value == 0F) return@LaunchedEffect
        isAnimating.value = true
        // Starts the animation from the header's current position so that it does not jump.
        animatable.snapTo(scrolledY.value)
        delay(500)
        animatable.animateTo(0F)
        // Resetting scrolledY afterwards makes later gestures continue from the expanded position
        // rather than from the old offset.
        scrolledY.value = 0F
        isAnimating.value = false
    }

    // The caller's modifier is applied after fillMaxSize, and the connection sees scrolls from
    // every descendant, including the list inside scrollableContent.
    Box(modifier = Modifier.fillMaxSize().then(modifier).nestedScroll(nestedScrollConnection)) {
        // Sits below the status bar and draws a 1 dp divider across its top; because it is drawn
        // before the column, it is painted under the header.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = with(density) { statusBarSize.value.height.toDp() })
                .nestedScroll(nestedScrollConnection),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colors.onSecondary),
                )
            }
        }

        // Measures the status bar spacer and stores its size
        Layout(
            content = {
                StatusBarSpacer()
            },
            measurePolicy = remember {
                // Measures with the parent's constraints, reports the largest child width and
                // height (0 when there are no children) and stacks all children at the origin.
                MeasurePolicy { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints) }
                    val width = placeables.maxOfOrNull { it.width } ?: 0
                    val height = placeables.maxOfOrNull { it.height } ?: 0
                    // Writing state during measurement feeds the padding; remember keeps this
                    // policy the same instance across recompositions.
                    statusBarSize.value = IntSize(width, height)
                    layout(width, height) {
                        placeables.forEach { placeable -> placeable.place(0, 0) }
                    }
                }
            },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // State read inside the layer block updates the translation in the draw phase
                    // without recomposing the column.
                    when {
                        isAnimating.value -> translationY = animatable.value
                        // Outside the animation, scrolledY is applied only while the current
                        // translation is smaller in magnitude than the header height; with a 300
                        // px header and a 50 px status bar, the clamped minimum of -250 still
                        // passes.
                        abs(this.translationY) < headerSize.value.height -> translationY = scrolledY.value
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Layout(
                content = {
                    header()
                },
                measurePolicy = remember {
                    MeasurePolicy { measurables, constraints ->
                        val placeables = measurables.map { it.measure(constraints) }
                        val width = placeables.maxOfOrNull { it.width } ?: 0
                        val height = placeables.maxOfOrNull { it.height } ?: 0
                        // The header height, minus the status bar height, sets the collapse limit
                        // in onPreScroll.
                        headerSize.value = IntSize(width, height)
                        layout(width, height) {
                            placeables.forEach { placeable -> placeable.place(0, 0) }
                        }
                    }
                },
            )

            Layout(
                content = {
                    scrollableContent()
                },
                measurePolicy = remember {
                    MeasurePolicy { measurables, constraints ->
                        val placeables = measurables.map { it.measure(constraints) }
                        val width = placeables.maxOfOrNull { it.width } ?: 0
                        val height = placeables.maxOfOrNull { it.height } ?: 0
                        // The content's measured size is stored in tabSize.
                        tabSize.value = IntSize(width, height)
                        layout(width, height) {
                            placeables.forEach { placeable -> placeable.place(0, 0) }
                        }
                    }
                },
            )
        }

        // Drawn last, this status bar strip covers the header as it slides under the status bar;
        // light themes use the background color and dark themes use blackDark96.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(
                    if (isLight()) MaterialTheme.colors.background else blackDark96,
                ),
        )
    }
}
