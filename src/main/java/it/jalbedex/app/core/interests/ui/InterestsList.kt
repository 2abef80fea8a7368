/*
 * Builds a two-tab interests screen: a tab row above a horizontal pager that shows CategoriesList
 * on page 0 and SkillsList on page 1. One pagerState drives the selected tab, the indicator offset
 * and the visible page. Tapping a tab animates the pager, and swiping the pager updates the tabs.
 * The caller's retry, click and save callbacks pass straight through to the two lists, and both
 * lists report saves through the single onSaveClicked. The preview functions render the screen
 * with a default InterestsState in light and dark themes.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.pagerindicator.pagerTabIndicatorOffset
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.core.R
import it.jalbedex.app.core.interests.data.InterestsState
import it.jalbedex.app.core.interests.data.TypeListSave
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.skill.SkillWithFeedback

/**
 * The page count of 2 given to rememberPagerState must match the two tab entries and the two page
 * branches below. The pager starts on page 0 with no offset.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InterestsList(
    state: InterestsState,
    modifier: Modifier,
    retryCategoryError: () -> Unit = {},
    retrySkillError: () -> Unit = {},
    onFeedbackClicked: (CategoryWithFeedback) -> Unit = {},
    onSkillClicked: (SkillWithFeedback) -> Unit = {},
    onSaveClicked: (TypeListSave) -> Unit = {},
) {
    //Total 2 Page
    val pagerState = rememberPagerState(0, 0f) {
        // add total pages count
        2
    }
    // Click handlers are not suspending, so this composition-bound scope runs the animated page
    // scroll.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // selectedTabIndex and each Tab's selected flag both read pagerState.currentPage, so the
        // highlight follows swipes as well as taps. The indicator is offset by
        // pagerTabIndicatorOffset using the same pager state.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            contentColor = if (isLight()) MaterialTheme.colors.primary else Color.White,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions
                    )
                )
            },
            tabs = {
                (listOf(1, 2)).forEachIndexed { index: Int, item: Int ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            if (pagerState.currentPage != index) {
                                // The scroll runs only when the tapped tab differs from the
                                // current page. For example, tapping tab 1 while on page 0
                                // animates to page 1, and tapping tab 0 while on page 0 does
                                // nothing.
                                launchSafe(coroutineScope) {
                                    pagerState
                                        .animateScrollToPage(index)
                                }
                            }
                        },
                        text = {
                            val text: String = when (index) {
                                // The tab labels are chosen by index alone; the values 1 and 2 in
                                // the list are not used. The else branch exists only to make the
                                // when exhaustive, since index is only 0 or 1.
                                0 -> stringResource(id = R.string.COMMON_categories)
                                1 -> stringResource(id = R.string.COMMON_horizontal_list_skills)
                                else -> ""
                            }
                            Text4Books(
                                text = text,
                                color = MaterialTheme.colors.backgroundFirst,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = archivio,
                            )
                        },
                        selectedContentColor = if (isLight()) MaterialTheme.colors.primary else Color.White,
                        unselectedContentColor = if (isLight()) black40 else Color.White
                    )
                }
            }
        )
    }
    // The pager area fills all the space it is given.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        HorizontalPager(
            state = pagerState,
        ) { page: Int ->
            when (page) {
                // Page 0 receives the category retry and feedback callbacks. Its save lambda
                // forwards the TypeListSave unchanged.
                0 -> {
                    CategoriesList(
                        state,
                        modifier,
                        retryCategoryError,
                        onFeedbackClicked,
                        { onSaveClicked(it) }
                    )
                }

                // Page 1 receives the skill retry and click callbacks. There is no else branch, so
                // any other page index would render nothing, but the page count of 2 rules this
                // out.
                1 -> {
                    SkillsList(
                        state,
                        modifier,
                        retrySkillError,
                        onSkillClicked,
                        { onSaveClicked(it) }
                    )
                }

            }
        }
    }
}

/**
 * The preview uses the light theme, an empty default InterestsState and the default no-op
 * callbacks.
 */
@Composable
fun InterestsListPreview() {
    JalbeDexTheme(false) {
        InterestsList(
            InterestsState(),
            Modifier
        )
    }
}

/**
 * This preview matches InterestsListPreview but uses the dark theme.
 */
@Composable
fun InterestsListDarkPreview() {
    JalbeDexTheme(true) {
        InterestsList(
            InterestsState(),
            Modifier
        )
    }
}

/**
 * This preview takes the same inputs as InterestsListPreview: a default InterestsState and the
 * light theme.
 */
@Composable
fun InterestsListErrorPreview() {
    JalbeDexTheme(false) {
        InterestsList(
            InterestsState(),
            Modifier
        )
    }
}

/**
 * This preview takes the same inputs as InterestsListDarkPreview: a default InterestsState and the
 * dark theme.
 */
@Composable
fun InterestsListErrorDarkPreview() {
    JalbeDexTheme(true) {
        InterestsList(
            InterestsState(),
            Modifier
        )
    }
}
