/*
 * Draws a two-tab header that stays in sync with a horizontal pager through the shared PagerState.
 * The selected tab is read from pagerState.currentPage, and the indicator is placed with
 * pagerTabIndicatorOffset from that same state and the measured tab positions, so it follows the
 * pager while it moves. Tapping a tab that is not current starts an animated scroll in a
 * composition-bound coroutine scope. Once the pager lands, currentPage changes and the selection
 * and label colours update with it.
 */
package it.jalbedex.app.paths.ui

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

@Composable
fun PathTabViewPager(
    pagerState: PagerState,
    modifier: Modifier
) {
    // This scope is remembered across recompositions and is cancelled when the header leaves the
    // composition, so a scroll started by a tap does not outlive it.
    val scope = rememberCoroutineScope()

    // The caller's modifier comes first, then the full width, the fixed 36 dp height and the theme
    // background are chained after it.
    Box(
        modifier = modifier
            .then(Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(MaterialTheme.colors.background)),
        contentAlignment = Alignment.TopStart
    ) {
        // The row is transparent so that the Box background shows behind the tabs.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
                )
            }
        ) {
            // Two tabs: chapters and overview
            listOf(1, 2).forEachIndexed { index, _ ->
                val selected = pagerState.currentPage == index
                val selectedTextColor = MaterialTheme.colors.backgroundFirst
                // The unselected label colour follows the theme: black60 when isLight() is true,
                // blackDark48 otherwise.
                val unselectedTextColor = if (isLight()) black60 else blackDark48
                Tab(
                    selected = selected,
                    onClick = {
                        if (pagerState.currentPage != index) scope.launchSafe {
                            // This runs only when the tapped tab is not already the current page,
                            // so tapping the selected tab starts no scroll.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text4Books(
                            text = when (index) {
                                // Index 0 shows the chapters label and index 1 the overview label,
                                // matching the page order; any other index would get an empty
                                // label.
                                0 -> stringResource(R.string.SKILL_chapters)
                                1 -> stringResource(R.string.SKILL_overview)
                                else -> ""
                            },
                            modifier = Modifier.padding(bottom = 14.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio
                        )
                    },
                    selectedContentColor = selectedTextColor,
                    unselectedContentColor = unselectedTextColor
                )
            }
        }
    }
}
