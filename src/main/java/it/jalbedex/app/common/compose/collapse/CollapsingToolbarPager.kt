/*
 * Builds a paged screen whose header and tab row slide up as a page's list scrolls, and slide back
 * when a tab is clicked or the global flag changes. A nested-scroll connection on the outer Box
 * writes vertical pre-scroll deltas into scrolledY. A graphicsLayer on the header Column reads
 * scrolledY as its translation, while the lists still get the full delta. Three measure policies
 * record the header, tab and status-bar sizes into state, and those sizes set both the collapse
 * range and the top padding given to each page. Tab clicks jump the pager and run tabClick, which
 * animates the header back through animatedTranslationY while isAnimating switches the layer's
 * source.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import kotlin.math.abs

/**
 * Pages are laid out under the header, not below it, so scrollableContent gets the combined header
 * and tab height as a Dp value to pad its list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> CollapsingToolbarPager(
    pages: List<Pair<T, LazyListState>>,
    header: @Composable () -> Unit,
    tabText: @Composable (Int, T) -> Unit,
    scrollableContent: @Composable (T, LazyListState, paddingPx: Dp) -> Unit,
    modifier: Modifier = Modifier,
    global: Boolean = false,
    scrollableTabs: Boolean = false,
    pagerState: PagerState,
    content: @Composable BoxScope.() -> Unit = {},
    userScrollEnabled: Boolean = true
) {

    val density = LocalDensity.current
    val offsetBase = 0f
    // Header offset in pixels: 0 when fully shown and negative when pushed up; written by
    // onPreScroll and reset by both animations.
    var scrolledY by remember { mutableFloatStateOf(offsetBase) }
    // These sizes are written from the measure policies below during layout, not during
    // composition.
    var headerSize by remember { mutableStateOf(IntSize(0, 0)) }
    var tabSize by remember { mutableStateOf(IntSize(0, 0)) }
    var statusBarSize by remember { mutableStateOf(IntSize(0, 0)) }
    // While true, graphicsLayer takes the animation value instead of scrolledY.
    var isAnimating by remember { mutableStateOf(false) }
    val animatedTranslationY = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    // Keyed on global so the connection is rebuilt with the new flag value.
    val nestedScroll = remember(global) {
        object : NestedScrollConnection {

            // Moves the header by half of the scroll delta, bounded by its collapsible height
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // getOrNull gives null for an out-of-range page, and then the header always moves.
                val lazyListState = pages.getOrNull(pagerState.currentPage)?.second
                val isTheEnd = lazyListState != null &&
                        CollapsingToolbarUtils.isScrolledToTheEnd(
                            items = CollapsingToolbarUtils.visibleItems(
                                listState = lazyListState,
                                itemThreshold = 100f
                            ),
                            listState = lazyListState
                        )
                // The header stays put only when the list is at its first item with zero offset,
                // the utility also reports the end (the whole list fits), and global is false; any
                // other case moves it.
                if (lazyListState == null ||
                    !isTheEnd ||
                    lazyListState.firstVisibleItemIndex != 0 ||
                    lazyListState.firstVisibleItemScrollOffset != 0 ||
                    global
                ) {
                    val diffY = available.y * 0.5f
                    // Example: a 600 px header plus 150 px tabs minus a 100 px status bar gives
                    // 650, so scrolledY is kept in [-650, 0]. A drag with available.y = -200 moves
                    // it by -100, so from -600 it stops at -650.
                    val translation = headerSize.height + tabSize.height -
                            statusBarSize.height
                    val min = translation * -1f
                    val max = 0f
                    scrolledY = (scrolledY + diffY).coerceIn(min, max)
                }
                // Returning zero consumes nothing, so the list still scrolls by the whole delta
                // alongside the header.
                return Offset.Zero
            }
        }
    }

    // Runs on first composition and whenever global changes; the first run exits at once because
    // scrolledY starts at offsetBase.
    LaunchedEffect(global) {
        if (scrolledY == offsetBase) {
            return@LaunchedEffect
        }
        isAnimating = true
        // Snapping first makes the animation start from the header's current spot, and isAnimating
        // is already true so the layer reads that value.
        animatedTranslationY.snapTo(scrolledY)
        // The header is held at its current offset for 500 ms, then slides back with the default
        // animation spec.
        delay(500)
        animatedTranslationY.animateTo(0f)
        // Unlike tabClick, scrolledY is cleared only after the animation has finished.
        scrolledY = offsetBase
        isAnimating = false
    }

    // The animation starts from the current offset and runs linearly to offsetBase over
    // 500 ms. scrolledY is cleared first so that the layer settles at offsetBase once isAnimating
    // turns false.
    val tabClick: () -> Unit = {
        scope.launchSafe {
            animatedTranslationY.snapTo(scrolledY)
            scrolledY = offsetBase
            isAnimating = true
            val animationSpec = tween<Float>(
                durationMillis = 500,
                easing = LinearEasing
            )
            animatedTranslationY.animateTo(offsetBase, animationSpec = animationSpec)
            isAnimating = false
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .nestedScroll(nestedScroll)
        .then(modifier)) {

        // The pager area starts below the measured status-bar height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = with(density) { statusBarSize.height.toDp() })
        ) {
            // Each page receives the header plus tab height, converted from pixels to Dp, because
            // the header is drawn over the pager.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = userScrollEnabled,
                pageContent = { page ->
                    val (item, lazyListState) = pages[page]
                    scrollableContent(
                        item,
                        lazyListState,
                        with(LocalDensity.current) { (headerSize.height + tabSize.height).toDp() }
                    )
                }
            )
            // A 1 dp line in the onSecondary color across the top of the pager area, underneath
            // the header.
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colors.onSecondary)
                )
            }
        }

        // Measures the status bar spacer to know its size
        Layout(
            content = { StatusBarSpacer() },
            measurePolicy = { measurable, constraints ->
                val placeables = measurable.map { it.measure(constraints) }
                val width = placeables.sumOf { it.width }
                val height = placeables.sumOf { it.height }
                statusBarSize = IntSize(width, height)
                layout(width, height) {
                    placeables.forEach { it.place(0, 0) }
                }
            }
        )

        // Header, tabs and divider share one Column so they move by the same translation. State is
        // read inside the graphicsLayer block, so offset changes update the layer without
        // recomposing the Column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // When not animating, scrolledY is applied only while the layer's current
                    // translation is smaller in magnitude than the header height.
                    if (isAnimating) {
                        translationY = animatedTranslationY.value
                    } else if (abs(translationY) < headerSize.height) {
                        translationY = scrolledY
                    }
                }
        ) {

            // Stores the header's measured size on every measure pass; it feeds the collapse range
            // and both top paddings.
            Layout(
                content = { header() },
                measurePolicy = { measurable, constraints ->
                    val placeables = measurable.map { it.measure(constraints) }
                    val width = placeables.sumOf { it.width }
                    val height = placeables.sumOf { it.height }
                    headerSize = IntSize(width, height)
                    layout(width, height) {
                        placeables.forEach { it.place(0, 0) }
                    }
                }
            )

            // Same for the tab row. scrollableTabs picks the horizontally scrolling row; otherwise
            // the fixed row divides the width among the tabs.
            Layout(
                content = {
                    if (scrollableTabs) {
                        CollapsingToolbarPagerScrollableTab(
                            onTabClicked = tabClick,
                            pagerState = pagerState,
                            tabText = tabText,
                            pages = pages
                        )
                    } else {
                        CollapsingToolbarPagerTab(
                            onTabClicked = tabClick,
                            pagerState = pagerState,
                            tabText = tabText,
                            pages = pages
                        )
                    }
                },
                measurePolicy = { measurable, constraints ->
                    val placeables = measurable.map { it.measure(constraints) }
                    val width = placeables.sumOf { it.width }
                    val height = placeables.sumOf { it.height }
                    tabSize = IntSize(width, height)
                    layout(width, height) {
                        placeables.forEach { it.place(0, 0) }
                    }
                }
            )

            // The divider sits inside the Column, so it moves with the tabs.
            JalbeDexDivider(PaddingValues(0.dp))
        }

        // An opaque strip of status-bar height drawn after the Column, so the sliding header
        // passes beneath it; its color follows the light or dark theme.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(if (isLight()) MaterialTheme.colors.background else blackDark96)
        )

        // content is drawn last, above everything else, starting at the header plus tab height; it
        // is not translated with the header.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = with(density) { (headerSize.height + tabSize.height).toDp() })
        ) {
            content()
        }
    }
}


/**
 * Fixed Material TabRow that splits the width evenly among the tabs, with a transparent background
 * over the themed Box and no divider.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T> CollapsingToolbarPagerTab(
    pagerState: PagerState,
    pages: List<Pair<T, LazyListState>>,
    onTabClicked: () -> Unit,
    tabText: @Composable (Int, T) -> Unit
) {
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {

        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            divider = {}
        ) {
            pages.forEachIndexed { index, pair ->
                CollapsingTab(
                    tabText = tabText,
                    index = index,
                    pagerState = pagerState,
                    scope = scope,
                    onTabClicked = onTabClicked,
                    item = pair.first
                )
            }
        }
    }
}

/**
 * Like CollapsingToolbarPagerTab but with a ScrollableTabRow and zero edge padding, so the tabs
 * can scroll horizontally.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T> CollapsingToolbarPagerScrollableTab(
    pagerState: PagerState,
    pages: List<Pair<T, LazyListState>>,
    onTabClicked: () -> Unit,
    tabText: @Composable (Int, T) -> Unit
) {
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {

        ScrollableTabRow(
            edgePadding = 0.dp,
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            divider = {}
        ) {
            pages.forEachIndexed { index, pair ->
                CollapsingTab(
                    tabText = tabText,
                    index = index,
                    pagerState = pagerState,
                    scope = scope,
                    onTabClicked = onTabClicked,
                    item = pair.first
                )
            }
        }
    }
}

/**
 * One tab, selected when its index equals the pager's current page, with its unselected text color
 * chosen by theme lightness.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T> CollapsingTab(
    tabText: @Composable (Int, T) -> Unit,
    index: Int, pagerState:
    PagerState,
    scope: CoroutineScope,
    onTabClicked: () -> Unit,
    item: T
) {
    val selectedTextColor = MaterialTheme.colors.backgroundFirst
    val unselectedTextColor = if (isLight()) black60 else blackDark48

    Tab(
        selected = pagerState.currentPage == index,
        onClick = {
            if (pagerState.currentPage != index) {
                scope.launchSafe {
                    // scrollToPage jumps to the page without a paging animation. onTabClicked runs
                    // right after the launch, not after the jump finishes, so the header starts
                    // returning at once.
                    pagerState.scrollToPage(index)
                }
                onTabClicked()
            }
        },
        text = { tabText(index, item) },
        selectedContentColor = selectedTextColor,
        unselectedContentColor = unselectedTextColor
    )
}
