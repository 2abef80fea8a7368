/*
 * Shows a horizontal pager under a header and a tab row that slide up together as the user
 * scrolls, then slide back down. The nested scroll connection turns each vertical scroll delta
 * into scrolledY without consuming it, so the page's list still scrolls normally. The header
 * column's graphicsLayer reads scrolledY, or animatedTranslationY while isAnimating is true.
 * Custom Layout blocks record the measured heights of the status bar, header and tabs during
 * measurement. Those heights set the slide range and the top padding of the pager content and
 * bottomContent, and tab clicks or a change of global animate the offset back to zero.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.BlackDark96
import it.jalbedex.app.common.theme.Primary
import it.jalbedex.app.common.theme.PrimaryBlack
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

@Composable
fun <T> CollapsingToolbarNewPager(
    pages: List<Pair<T, LazyListState>>,
    header: @Composable () -> Unit,
    tabText: (Int, T) -> Int,
    scrollableContent: @Composable (T, LazyListState, Dp) -> Unit,
    modifier: Modifier = Modifier,
    global: Boolean = false,
    scrollableTabs: Boolean = false,
    pagerState: PagerState,
    bottomContent: @Composable BoxScope.() -> Unit = {},
    userScrollEnabled: Boolean = true
) {
    val density = LocalDensity.current

    // Current upward offset of the header in pixels: 0 when fully shown, negative when slid up.
    var scrolledY by remember {
        mutableFloatStateOf(0f)
    }
    // headerSize, tabSize and statusBarSize start at zero and are filled in by the Layout blocks
    // below during measurement, so the first frame uses zero heights.
    var headerSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    var tabSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    var statusBarSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // While true, the header follows animatedTranslationY instead of scrolledY, so a reset
    // animation cannot be overwritten by scroll updates mid-flight.
    var isAnimating by remember {
        mutableStateOf(false)
    }
    val animatedTranslationY = remember {
        Animatable(0f)
    }

    val coroutineScope = rememberCoroutineScope()

    // Keyed on global, so a new connection is built whenever that flag changes.
    val nestedScrollConnection =
        remember(global) {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // The list state of the visible page, or null if currentPage is outside the
                    // list.
                    val scrollState = pages.getOrNull(pagerState.currentPage)?.second
                    // The header does not move only when all four hold: a list state exists, the
                    // utility check with these arguments passes, the list sits at item 0 with
                    // offset 0, and global is false. In every other case the scroll delta is
                    // applied.
                    if (scrollState == null ||
                        !CollapsingToolbarUtils.isScrolledToTheEnd(
                            CollapsingToolbarUtils.visibleItems(scrollState, 100f),
                            scrollState
                        ) ||
                        scrollState.firstVisibleItemIndex != 0 ||
                        scrollState.firstVisibleItemScrollOffset != 0 ||
                        global
                    ) {
                        // Moves the header by half the finger delta, clamped to [-(header + tab -
                        // statusBar), 0]. Example: header 300 px, tabs 160 px, status bar 60 px
                        // gives the range [-400, 0]; a delta of -50 moves scrolledY from -380 to
                        // -405, which is clamped to -400.
                        scrolledY = (scrolledY + available.y * 0.5f).coerceIn(
                            (
                                    -1f *
                                            (
                                                    headerSize.height +
                                                            tabSize.height -
                                                            statusBarSize.height
                                                    )
                                    ),
                            0f
                        )
                    }
                    // Nothing is consumed, so the child list receives the whole delta as well as
                    // the header moving.
                    return Offset.Zero
                }
            }
        }

    // Runs on first composition and whenever global changes. A nonzero offset is snapped into the
    // Animatable, held for 500 ms, then animated to 0 before scrolledY is reset and the scroll
    // source is restored.
    LaunchedEffect(global) {
        if (scrolledY != 0f) {
            isAnimating = true
            animatedTranslationY.snapTo(scrolledY)
            delay(500L)
            animatedTranslationY.animateTo(0f)
            scrolledY = 0f
            isAnimating = false
        }
    }

    // Children draw in declaration order, so the header column, the status-bar backdrop and
    // bottomContent paint over the pager.
    Box(modifier = Modifier.fillMaxSize().then(modifier).nestedScroll(nestedScrollConnection)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = density.run { statusBarSize.height.toDp() }),
            contentAlignment = Alignment.TopStart
        ) {
            // The last argument is header + tab height in dp, which the page content is expected
            // to use as its top inset so its first item starts below the overlaid header.
            HorizontalPager(state = pagerState, userScrollEnabled = userScrollEnabled) { page ->
                scrollableContent(
                    pages[page].first,
                    pages[page].second,
                    LocalDensity.current.run { (headerSize.height + tabSize.height).toDp() }
                )
            }
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = MaterialTheme.colors.onSecondary)
                )
            }
        }
        // Lays out StatusBarSpacer only to capture its size into statusBarSize. Writing state here
        // makes the composables that read it, such as the pager padding and the clamp, pick up the
        // new value.
        Layout(content = { StatusBarSpacer() }) { measurables, constraints ->
            val placeables =
                measurables.map { measurable ->
                    measurable.measure(constraints)
                }
            // The sums of the children's widths and heights; for a single child they are simply
            // its own size.
            val w = placeables.sumOf { it.width }
            val h = placeables.sumOf { it.height }
            statusBarSize = IntSize(w, h)
            layout(w, h) {
                placeables.forEach {
                    it.place(0, 0)
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().graphicsLayer {
                // The animated value wins while a reset runs; otherwise the layer takes scrolledY,
                // subject to the magnitude check against the header height.
                if (isAnimating) {
                    this.translationY = animatedTranslationY.value
                } else if (this.translationY.absoluteValue < headerSize.height) {
                    this.translationY = scrolledY
                }
            }
        ) {
            // The measured header height feeds both the slide range and the content insets.
            Layout(content = { header() }) { measurables, constraints ->
                val placeables =
                    measurables.map { measurable ->
                        measurable.measure(constraints)
                    }
                val w = placeables.sumOf { it.width }
                val h = placeables.sumOf { it.height }
                headerSize = IntSize(w, h)
                layout(w, h) {
                    placeables.forEach {
                        it.place(0, 0)
                    }
                }
            }
            // The tab row style is chosen by scrollableTabs; both variants get the same reset
            // callback.
            Layout(content = {
                if (scrollableTabs) {
                    CollapsingToolbarPagerScrollableTab(
                        pagerState = pagerState,
                        pages = pages,
                        onTabClicked = {
                            coroutineScope.launchSafe {
                                // isAnimating is set before snapTo, so the layer switches to an
                                // Animatable that already holds the current offset and does not
                                // jump. Unlike the global effect, there is no delay before
                                // animating back.
                                isAnimating = true
                                animatedTranslationY.snapTo(scrolledY)
                                animatedTranslationY.animateTo(0f)
                                scrolledY = 0f
                                isAnimating = false
                            }
                        },
                        tabText = tabText
                    )
                } else {
                    CollapsingToolbarPagerTab(
                        pagerState = pagerState,
                        pages = pages,
                        onTabClicked = {
                            coroutineScope.launchSafe {
                                isAnimating = true
                                animatedTranslationY.snapTo(scrolledY)
                                animatedTranslationY.animateTo(0f)
                                scrolledY = 0f
                                isAnimating = false
                            }
                        },
                        tabText = tabText
                    )
                }
            }) { measurables, constraints ->
                val placeables =
                    measurables.map { measurable ->
                        measurable.measure(constraints)
                    }
                val w = placeables.sumOf { it.width }
                val h = placeables.sumOf { it.height }
                // Stores the tab row height, used together with headerSize for the slide range and
                // the insets.
                tabSize = IntSize(w, h)
                layout(w, h) {
                    placeables.forEach {
                        it.place(0, 0)
                    }
                }
            }
            // This divider sits inside the translated column, so it slides with the tabs.
            JalbeDexDivider(PaddingValues(0.dp))
        }
        // The status-bar-height strip is drawn after the header column, so a header sliding up
        // disappears beneath it instead of showing through the status bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(color = if (isLight()) MaterialTheme.colors.background else BlackDark96)
        )
        // bottomContent is offset by the header and tab height but ignores the slide translation,
        // so it stays at that position.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = density.run { (headerSize.height + tabSize.height).toDp() })
        ) {
            bottomContent()
        }
    }
}

/**
 * Lays out one fixed-width tab per page in a TabRow whose indicator and divider are empty; the
 * selection is shown only by CollapsingTab's colours.
 */
@Composable
private fun <T> CollapsingToolbarPagerTab(
    pagerState: PagerState,
    pages: List<Pair<T, LazyListState>>,
    onTabClicked: () -> Unit,
    tabText: (Int, T) -> Int
) {
    // A local scope, passed to each tab to run the pager scroll animation.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(color = MaterialTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            indicator = {},
            divider = {}
        ) {
            pages.forEachIndexed { index, page ->
                CollapsingTab(
                    tabText = tabText,
                    index = index,
                    item = page.first,
                    pagerState = pagerState,
                    scope = coroutineScope,
                    onTabClicked = onTabClicked
                )
            }
        }
    }
}

/**
 * Same as CollapsingToolbarPagerTab, but uses a ScrollableTabRow with no edge padding so that many
 * pages can scroll horizontally.
 */
@Composable
private fun <T> CollapsingToolbarPagerScrollableTab(
    pagerState: PagerState,
    pages: List<Pair<T, LazyListState>>,
    onTabClicked: () -> Unit,
    tabText: (Int, T) -> Int
) {
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(color = MaterialTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            edgePadding = 0.dp,
            contentColor = MaterialTheme.colors.primary,
            indicator = {},
            divider = {}
        ) {
            pages.forEachIndexed { index, page ->
                CollapsingTab(
                    tabText = tabText,
                    index = index,
                    item = page.first,
                    pagerState = pagerState,
                    scope = coroutineScope,
                    onTabClicked = onTabClicked
                )
            }
        }
    }
}

/**
 * Draws one tab as a 108×62 dp cell holding a 92×30 dp rounded chip. The tab is selected when the
 * pager's current page equals index.
 */
@Composable
private fun <T> CollapsingTab(
    tabText: (Int, T) -> Int,
    index: Int,
    item: T,
    pagerState: PagerState,
    scope: CoroutineScope,
    onTabClicked: () -> Unit
) {
    val selected = pagerState.currentPage == index
    Box(
        modifier = Modifier.size(108.dp, 62.dp)
            .background(color = MaterialTheme.colors.background)
            .padding(start = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.size(92.dp, 30.dp)
                .background(
                    color = if (!selected) {
                        if (isLight()) SecondaryVioletLight else BlackDark88
                    } else {
                        Primary
                    },
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable {
                    // Clicking the tab that is already selected does nothing. Otherwise the page
                    // scroll is launched and onTabClicked is called at once, without waiting for
                    // the scroll, so the header reset and the page change run side by side.
                    if (pagerState.currentPage != index) {
                        scope.launchSafe {
                            pagerState.animateScrollToPage(index)
                        }
                        onTabClicked()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text4Books(
                text = stringResource(tabText(index, item)),
                color = if (!selected && isLight()) PrimaryBlack else Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio
            )
        }
    }
}
