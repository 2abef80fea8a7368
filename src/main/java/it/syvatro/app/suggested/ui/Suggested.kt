/*
 * Builds the suggestions screen in Jetpack Compose from a view model's state. The public Suggested
 * collects the state flow and turns each user gesture into a SuggestedAction dispatched back to
 * the view model, so the view model owns all state changes. The private Suggested is stateless and
 * draws a collapsing search header over a scrollable column only once a user is present. The
 * column can hold an AI banner for premium users, a two-row categories grid and a most-searched
 * abstracts list. Light and dark previews render the stateless screen with mock state.
 */
package it.syvatro.app.suggested.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.syvatro.app.suggested.data.SuggestedAction
import it.syvatro.app.suggested.data.SuggestedState
import it.syvatro.app.suggested.data.SuggestedViewModel
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.categories.CategoriesItem
import it.jalbedex.app.common.compose.collapse.CollapsingToolbarHeader
import it.jalbedex.app.common.compose.grid.StaggeredGrid
import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

/**
 * Entry point that wires the view model to the stateless screen. Every callback except
 * onDotsClicked becomes a dispatched action. onDotsClicked goes straight to the caller, and the
 * bookDetails argument of a horizontal-list click is dropped.
 */
@Composable
fun Suggested(viewModel: SuggestedViewModel, onDotsClicked: (String, String) -> Unit) {
    // collectAsState recomposes the screen each time stateFlow emits a new SuggestedState.
    val state by viewModel.stateFlow.collectAsState()
    Suggested(state = state
        , onBack = { viewModel.dispatch(SuggestedAction.Close) }
        , onSearchClicked = { viewModel.dispatch(SuggestedAction.OnSearchClicked(it)) }
        , onAbstractClicked = { viewModel.dispatch(SuggestedAction.OnAbstractClicked(it)) }
        , onScrollPositionChange = { list, position ->
            viewModel.dispatch(SuggestedAction.SetScrollPosition(list, position)) },
        onDotsClicked = onDotsClicked,
        onHorizontalListClicked = { list, _ ->
            viewModel.dispatch(SuggestedAction.OpenHorizontalList(list)) },
        onBannerClicked = { viewModel.dispatch(SuggestedAction.OpenAiChat) })
}

/**
 * Stateless renderer that reads only from state and reports every interaction through its lambda
 * parameters, which lets the previews drive it with mock data.
 */
@Composable
private fun Suggested(
    state: SuggestedState,
    onBack: () -> Unit,
    onSearchClicked: (String?) -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    onScrollPositionChange: (HorizontalList, scrollPosition: Int) -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onHorizontalListClicked: (list: HorizontalList, bookDetails: Pair<String, SectionType>?) -> Unit,
    onBannerClicked: () -> Unit,
) {
    val user = state.user
    // While state.user is null nothing is drawn, not even the transparent status bar, so the
    // screen stays blank until the view model supplies a user.
    if (user != null) {
        StatusBarTransparent()
        Box(modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()) {
            CollapsingToolbarHeader(
                lazyState = rememberLazyListState(),
                header = {
                    SuggestedHeader(
                        onSearchClicked = onSearchClicked,
                        onBackClicked = onBack
                    )
                },
                scrollableContent = {
                    LoadingError(
                        data = state.sections,
                        onRetryClicked = { }) {
                        // Shown only in the content slot of LoadingError for state.sections. The
                        // column scrolls vertically on its own and keeps 32dp of bottom padding so
                        // the last row clears the screen edge.
                        Column(Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
                            // The banner block needs loaded user data with isAiPremium set. If the
                            // user is still loading or has failed, dataOrNull yields null and the
                            // banner, spacer and divider are all skipped.
                            val userData: User? = user.dataOrNull()
                            if (userData != null && userData.isAiPremium) {
                                AiBannerItem(onBannerClicked = onBannerClicked)
                                Spacer(modifier = Modifier.height(8.dp))
                                Divider(modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colors.onSecondary, thickness = 1.dp)
                            }
                            // The categories block shows when the list has entries or is loading.
                            // During a load with no data the title and an empty grid still appear,
                            // because categories is null and the forEach below does nothing.
                            val categories = state.categoriesList.currentOrPrevious()
                            if (!categories.isNullOrEmpty() || state.categoriesList.isLoading()) {
                                Spacer(modifier = Modifier.height(16.dp))
                                Text4Books(
                                    text = stringResource(R.string.COMMON_categories),
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                                    color = MaterialTheme.colors.backgroundFirst,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = archivio,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                // rows = 2 lays the categories into two rows that scroll sideways
                                // together inside a full-width grid whose height wraps its
                                // content.
                                StaggeredGrid(
                                    modifier = Modifier
                                        .horizontalScroll(rememberScrollState())
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(start = 10.dp, end = 5.dp),
                                    rows = 2,
                                ) {
                                    categories?.forEach {
                                        // Each category reports its click with the same
                                        // (HorizontalList, Pair?) shape as
                                        // onHorizontalListClicked, so the callback is passed
                                        // through unchanged.
                                        CategoriesItem(categoryWithFeedback = it, onClick = onHorizontalListClicked)
                                    }
                                }
                                Spacer(modifier = Modifier.height(24.dp))
                                Divider(modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colors.onSecondary, thickness = 1.dp)
                            }
                            val mostSearched = state.abstractsMostSearched.currentOrPrevious()
                            // isEmpty() == false is true only for a non-null, non-empty list. For
                            // example, null data that is not loading hides the section, an empty
                            // list that is not loading hides it, and a loading state always shows
                            // it.
                            if (mostSearched?.isEmpty() == false || state.abstractsMostSearched.isLoading()) {
                                Spacer(modifier = Modifier.height(16.dp))
                                // The whole abstractsMostSearched value is passed on rather than
                                // the unwrapped list, so the horizontal list can draw its own
                                // loading or error states. Header and "more" taps do nothing here.
                                // Page changes reach the view model as SetScrollPosition tagged
                                // with the MostSearched list.
                                AbstractsHorizontalList(
                                    horizontalList = HorizontalList.MostSearched(type = SectionType.Abstracts),
                                    items = state.abstractsMostSearched,
                                    userData = state.user,
                                    onItemClicked = onAbstractClicked,
                                    onDotsClicked = onDotsClicked,
                                    onHeaderClicked = { _, _ -> },
                                    onPageChanged = onScrollPositionChange,
                                    onMoreClicked = {},
                                )
                            }
                        }
                    }
                },
                modifier = Modifier.background(MaterialTheme.colors.background),
            )
        }
    }
}

/**
 * Shared preview body that drives the stateless screen with SuggestedState.mock() and no-op
 * callbacks. Anything appears only if the mock supplies a user.
 */
@Composable
private fun SearchPreview() {
    Suggested(
        state = SuggestedState.mock(),
        onSearchClicked = {},
        onAbstractClicked = {},
        onScrollPositionChange = { _, _ -> },
        onBack = {},
        onDotsClicked = {_,_ ->},
        onHorizontalListClicked = {_,_ ->},
        onBannerClicked = {},
    )
}

/**
 * Light-theme preview, with JalbeDexTheme(false) matching UI_MODE_NIGHT_NO.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun SearchLightPreview() {
    JalbeDexTheme(false) {
        SearchPreview()
    }
}

/**
 * Dark-theme preview, with JalbeDexTheme(true) matching UI_MODE_NIGHT_YES.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SearchDarkPreview() {
    JalbeDexTheme(true) {
        SearchPreview()
    }
}
