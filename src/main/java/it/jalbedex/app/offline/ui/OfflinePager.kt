/*
 * Shows offline-saved content as two swipeable pages, abstracts and articles, under a tab row that
 * both follows and drives the current page. One remembered pager state is shared by the tab row,
 * its indicator and the horizontal pager, so swiping changes the selected tab and tapping a tab
 * scrolls the pager. Each page renders OfflineList with the same OfflineState and callbacks,
 * differing only in its list, item-click callback and detail companion. On first composition the
 * pager jumps to the page named by state.initialPage.
 */
package it.jalbedex.app.offline.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.pagerindicator.pagerTabIndicatorOffset
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.offline.R
import it.jalbedex.app.offline.data.OfflineState

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OfflinePager(
    state: OfflineState,
    onAbstractsRetryClicked: () -> Unit,
    onArticlesRetryClicked: () -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onAbstractClicked: (AbstractDetail) -> Unit,
    onArticleClicked: (ArticleDetail) -> Unit,
    goToMain: () -> Unit,
) {
    // Remembered so the order stays fixed across recompositions; this order defines every tab and
    // page index: index 0 is Abstracts and index 1 is Articles.
    val pages = remember {
        listOf(
            OfflinePage.Abstracts,
            OfflinePage.Articles,
        )
    }

    // pageCount is read lazily from pages, so here the pager has 2 pages.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Scope tied to this composable's lifetime; it runs the animated scrolls started by tab
    // clicks, which cannot run directly inside onClick.
    val coroutineScope = rememberCoroutineScope()

    // The constant key means the effect starts once when the pager enters composition and is not
    // restarted on recomposition, so a later change to state.initialPage does not move the pager.
    LaunchedEffect("offline_pager") {
        // For example, an initialPage of Articles gives index 1, so the pager opens on the second
        // page without animation.
        pagerState.scrollToPage(pages.indexOf(state.initialPage))
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {
        // selectedTabIndex reads pagerState.currentPage, so the highlighted tab follows swipes,
        // while the indicator offset is derived from the pager state and tab positions so it moves
        // during a scroll.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = contentColorFor(MaterialTheme.colors.primary),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
                )
            },
            tabs = {
                pages.forEachIndexed { index, page ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            if (pagerState.currentPage != index) {
                                // Tapping the already-current tab launches nothing; any other tab
                                // starts an animated scroll in the remembered scope.
                                coroutineScope.launchSafe {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        },
                        text = {
                            val textId = when (page) {
                                // The when covers both pages, so each tab gets its own string
                                // resource as a label.
                                OfflinePage.Abstracts -> R.string.OFFLINE_tab_abstracts
                                OfflinePage.Articles -> R.string.OFFLINE_tab_articles
                            }
                            Text4Books(
                                text = stringResource(textId),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = archivio,
                            )
                        },
                        selectedContentColor = MaterialTheme.colors.backgroundFirst,
                        unselectedContentColor = if (isLight()) black60 else blackDark48
                    )
                }
            },
        )
    }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The page index comes from the shared pagerState and pages[index] maps it back to an
        // OfflinePage.
        HorizontalPager(
            state = pagerState,
        ) { index: Int ->
            when (val page = pages[index]) {
                // Both retry callbacks go to each page; this page gets state.abstracts,
                // onAbstractClicked and AbstractDetail.Companion.
                OfflinePage.Abstracts -> OfflineList(
                    state = state,
                    lazyList = state.abstracts,
                    onAbstractsRetryClicked = onAbstractsRetryClicked,
                    onArticlesRetryClicked = onArticlesRetryClicked,
                    onDotsClicked = onDotsClicked,
                    onItemClicked = onAbstractClicked,
                    detail = AbstractDetail.Companion,
                    goToMain = goToMain
                )

                // Same as the abstracts page but with state.articles, onArticleClicked and
                // ArticleDetail.Companion.
                OfflinePage.Articles -> OfflineList(
                    state = state,
                    lazyList = state.articles,
                    onAbstractsRetryClicked = onAbstractsRetryClicked,
                    onArticlesRetryClicked = onArticlesRetryClicked,
                    onDotsClicked = onDotsClicked,
                    onItemClicked = onArticleClicked,
                    detail = ArticleDetail.Companion,
                    goToMain = goToMain
                )
            }
        }
    }
}
