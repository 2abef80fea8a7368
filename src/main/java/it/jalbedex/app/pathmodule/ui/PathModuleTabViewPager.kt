/*
 * Draws a two-tab header bound to a Compose PagerState. The selected tab and the indicator both
 * read the state, and tapping a tab animates the pager to that page. The caller owns the state, so
 * the header follows any scrolling the caller drives with it.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.pagerindicator.pagerTabIndicatorOffset
import it.jalbedex.app.common.theme.Black60
import it.jalbedex.app.common.theme.BlackDark48
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.skill.R

@Composable
fun PathModuleTabViewPager(pagerState: PagerState, modifier: Modifier) {

    // A click handler cannot call the suspending animateScrollToPage directly, so it needs this
    // composition-bound scope, which cancels pending animations when the header leaves
    // composition.
    val scope = rememberCoroutineScope()

    // The TabRow inside has a transparent background, so this box's theme background colour is
    // what shows behind the tabs.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(color = MaterialTheme.colors.background)
    ) {
        // The selected tab comes from currentPage, and the indicator is placed by
        // pagerTabIndicatorOffset from the same state and the measured tab positions.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState = pagerState,
                        tabPositions = tabPositions
                    )
                )
            }
        ) {
            // One tab per entry: books first, then episodes
            listOf(1, 2).forEachIndexed { index, _ ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        if (pagerState.currentPage != index) {
                            // Tapping the tab that is already current launches nothing.
                            scope.launchSafe {
                                // Tapping index 1 while on page 0 animates to page 1. That changes
                                // currentPage, which in turn recomposes the row with tab 1
                                // selected.
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    },
                    text = {
                        Text4Books(
                            text = when (index) {
                                // The title is chosen by position, so index 0 gets the books
                                // string and index 1 gets the episodes string.
                                0 -> stringResource(R.string.SKILL_path_books_tab)
                                1 -> stringResource(R.string.SKILL_path_episodes_tab)
                                else -> ""
                            },
                            modifier = Modifier.padding(bottom = 14.dp),
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            fontFamily = archivio
                        )
                    },
                    selectedContentColor = MaterialTheme.colors.backgroundFirst,
                    unselectedContentColor = if (isLight()) Black60 else BlackDark48
                )
            }
        }
    }
}
