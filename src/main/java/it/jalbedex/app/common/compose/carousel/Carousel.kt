package it.jalbedex.app.common.compose.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.pagerindicator.PagerIndicator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Carousel composable utility function, which receives a list of [items] and displays each item in a
 * horizontal pager.
 * Optional page indicators, as well as page auto-scroll, can be enabled by setting
 * [showIndicators] and [autoScroll], respectively to true.
 * A content block should provide the content implementation for a single carousel item.
 * Since the client is responsible for implementing the content, the view can be used for more than
 * just displaying images.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> Carousel(
    items: List<T>,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    showIndicators: Boolean = false,
    autoScroll: Boolean = true,
    scrollDelaySeconds: Int = 5,
    activeColor: Color = MaterialTheme.colors.primary,
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
    content: @Composable (T) -> Unit
) {
    // The lambda reads items.size on demand, so the page count follows the current list.
    val pagerState: PagerState = rememberPagerState(pageCount = { items.size })
    // Restarts when items or autoScroll change, cancelling the running loop so it never uses a
    // stale page count.
    LaunchedEffect(items, autoScroll) {
        if (!autoScroll) return@LaunchedEffect
        val pageCount = items.size
        // An empty list has no page to scroll to, and the modulo below would divide by zero, so
        // auto-scroll stops here.
        if (pageCount == 0) return@LaunchedEffect
        // Waits before the first scroll so the first page stays up a full interval. The default of
        // 5 gives 5000 ms.
        delay(TimeUnit.SECONDS.toMillis(scrollDelaySeconds.toLong()))
        while (true) {
            // Wraps from the last page back to the first. With 3 pages, page 2 goes to (2 + 1) % 3
            // = 0.
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % pageCount)
            delay(TimeUnit.SECONDS.toMillis(scrollDelaySeconds.toLong()))
        }
    }
    Column(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = if (!showIndicators) {
                // this is a simple way to add a padding to the carousel so that its items display correctly next
                // to each other
                PaddingValues(start = 16.dp, end = 32.dp)
            } else {
                PaddingValues()
            },
            pageSpacing = spacing
        ) { page ->
            val carouselItem = items[page]
            content(carouselItem)
        }
        if (showIndicators) {
            PagerIndicator(
                state = pagerState,
                count = items.size,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                activeColor = activeColor,
                inactiveColor = inactiveColor
            )
        }
    }
}
