/*
 * Draws a two-tab header that follows a PagerState. The selected tab and the indicator are read
 * from the pager's current page. Tapping a different tab animates the pager to that page inside a
 * coroutine scope tied to this composition.
 */
package it.jalbedex.app.skill.ui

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.pagerindicator.pagerTabIndicatorOffset
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.skill.R

/**
 * The caller must pass the same PagerState that drives the pages, because this header only reads
 * it and asks it to scroll.
 */
@Composable
fun SkillTabViewPager(pagerState: PagerState, modifier: Modifier) {

    // The scroll animation is a suspend call, but onClick is not. This scope lets the click launch
    // it, and the scope ends when the header leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The caller's modifier comes first. Fixed full width, a 42dp height and the theme background
    // are then added after it.
    Box(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .background(MaterialTheme.colors.background)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The TabRow background is transparent so the Box's theme background shows through. The
        // values 1 and 2 in the list are ignored; only the list's size sets the tab count, and the
        // indices 0 and 1 are used.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions
                    )
                )
            },
            tabs = {
                listOf(1, 2).forEachIndexed { index, _ ->

                    Tab(
                        selected = pagerState.currentPage == index,
                        selectedContentColor = MaterialTheme.colors.backgroundFirst,
                        unselectedContentColor = (if (isLight()) black60 else blackDark48),
                        onClick = remember(pagerState, index, coroutineScope) {
                            {
                                // Tapping the tab that is already selected launches nothing. For
                                // example, on page 1 a tap on tab 1 is a no-op, while a tap on tab
                                // 0 animates back.
                                if (pagerState.currentPage != index) {
                                    // launchSafe starts the coroutine in the remembered scope.
                                    coroutineScope.launchSafe {
                                        pagerState.animateScrollToPage(index)
                                    }
                                }
                            }
                        },
                        text = {
                            Text4Books(
                                text = when (index) {
                                    // Index 0 gets the chapters label and index 1 the overview
                                    // label. The empty-string branch cannot be reached with a
                                    // two-item list.
                                    0 -> stringResource(id = R.string.SKILL_chapters)
                                    1 -> stringResource(id = R.string.SKILL_overview)
                                    else -> ""
                                },
                                Modifier.padding(
                                    bottom = 8.dp,
                                ),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = archivio
                            )
                        }
                    )
                }
            }
        )
    }
}
