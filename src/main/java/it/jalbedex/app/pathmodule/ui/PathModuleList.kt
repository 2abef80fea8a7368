/*
 * Renders the path module screen: the public PathModuleList reads the view model's state and event
 * flows, turns every UI callback into a PathModuleAction dispatch, and passes the state to a
 * private stateless overload that draws it. The overload picks a layout from state.firstPage:
 * shimmer placeholders while loading, an error item with retry, or, once data is present, a
 * books-only list, an episodes-only list or a two-page pager. Scroll positions and next-page
 * requests go back as actions, so the view model owns paging and position. Previews render the
 * stateless overload with a default PathModuleState in light and dark themes.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.abstracts.AbstractNewItemShimmer
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.pathmodule.data.PathModuleAction
import it.jalbedex.app.pathmodule.data.PathModuleState
import it.jalbedex.app.pathmodule.data.PathModuleViewModel
import it.jalbedex.app.skill.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun PathModuleList(
    viewModel: PathModuleViewModel,
    onDotsClicked: (title: String, id: String?) -> Unit,
) {
    val state: PathModuleState by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The constant key runs this effect once per entry into composition, and it reads state as it
    // is at that moment, so the refresh fires only when books data already exists, for example a
    // view model keeping data from an earlier visit.
    LaunchedEffect("Path") {
        /* When the view goes in the recomposition we check the status and we refresh the books and episodes module */
        if (state.booksPath is LazyData.Data) viewModel.dispatch(PathModuleAction.RefreshBooksEpisodesModule)

        // Dispatched on every run of the effect, after the optional refresh.
        viewModel.dispatch(PathModuleAction.ScreenViewed)


    }

    // Keyed on the view model, so a new instance restarts collection; collection is cancelled when
    // the composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow
            .unwrapEvent("Pathmodule")
            .onEach { event -> handlePathModuleEvent(context, event) }
            .collect()
    }

    PathModuleList(
        state = state,
        onBack = { viewModel.dispatch(PathModuleAction.Close) },
        onRetry = { viewModel.dispatch(PathModuleAction.GetBooksEpisodesModule) },
        onAbstractClick = { viewModel.dispatch(PathModuleAction.OpenAbstract(it.id)) },
        onArticleClick = { viewModel.dispatch(PathModuleAction.OpenArticle(it.id)) },
        onBooksScroll = { viewModel.dispatch(PathModuleAction.SetScrollBooksPosition(it)) },
        onEpisodesScroll = { viewModel.dispatch(PathModuleAction.SetScrollEpisodesPosition(it)) },
        onBooksNextPage = { viewModel.dispatch(PathModuleAction.BooksNextPage) },
        onEpisodesNextPage = { viewModel.dispatch(PathModuleAction.EpisodesNextPage) },
        onDotsClicked = onDotsClicked,
    )
}

@Composable
private fun PathModuleList(
    state: PathModuleState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onAbstractClick: (Abstract) -> Unit,
    onArticleClick: (Article) -> Unit,
    onBooksScroll: (Int) -> Unit,
    onEpisodesScroll: (Int) -> Unit,
    onBooksNextPage: () -> Unit,
    onEpisodesNextPage: () -> Unit,
    onDotsClicked: (title: String, id: String?) -> Unit,
) {

    // Shared by both single-list layouts, so the scroll-to-top effect below acts on whichever of
    // them is shown; the pager does not receive this state.
    val listState = rememberLazyListState()
    // Single-list layouts get this unwrapped user, while the pager gets the whole state.user
    // wrapper.
    val user = state.user.currentOrPrevious()
    val booksPage = state.booksPath.currentOrPrevious()?.page
    // Page count is fixed at two, one page for each of the two lists handed to PathModulePager.
    val pagerState = rememberPagerState (
        initialPage = 0,
        pageCount = { 2 },
    )
    /* When books page is start we scroll on top*/
    LaunchedEffect(booksPage) {
        // Keyed on the page number, so it runs whenever booksPage changes; a change from 3 back to
        // 0, such as after a reload, scrolls the list to its first item.
        if (booksPage != null && booksPage == 0) listState.animateScrollToItem(0)
    }

    StatusBarTransparent()

    Box(
        modifier= Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            StatusBarSpacer()

            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.SKILL_read_more_chapter),
                textSize = 14.sp,
                type = IconType.Close,
                onNavigationClicked = onBack
            )

            // Any other LazyData case falls to the else branch and draws nothing below the top
            // bar.
            when (val lazyData = state.firstPage) {
                is LazyData.Loading -> {
                    // Five padded shimmer rows stand in for items while the first page loads.
                    repeat(5){
                        Box(modifier = Modifier.padding(horizontal = 16.dp)){
                            AbstractNewItemShimmer(PaddingValues(top= 40.dp))
                        }
                    }
                }

                is LazyData.Error -> { ErrorItem (
                    modifier = Modifier.fillMaxWidth(),
                    onRetryClicked = onRetry,
                )}

                is LazyData.Data -> {
                    val booksPath = state.booksPath.currentOrPrevious()
                    val episodesPath = state.episodesPath.currentOrPrevious()
                    // Books-only layout needs books with at least one item and an episodes list
                    // that is loaded and empty; with 3 books and episodes null, isEmpty() == true
                    // is false, so the pager is used instead.
                    val mergeRow = booksPath?.data.isNullOrEmpty().not() && episodesPath?.data?.isEmpty() == true
                    // Mirror of the books-only check: an empty, non-null books list and at least
                    // one episode.
                    val stackedScroll = booksPath?.data?.isEmpty() == true && episodesPath?.data.isNullOrEmpty().not()
                    if(mergeRow){
                        PathModulesAbstract(booksPath, user, onAbstractClick, onBooksScroll, state.booksPath, onBooksNextPage, onDotsClicked, listState)
                    }
                    else if(stackedScroll) {
                        PathModulesArticle(episodesPath, user, onArticleClick, onEpisodesScroll, state.episodesPath, onEpisodesNextPage, onDotsClicked, listState)
                    }
                    /* PAGER */
                    else {
                       // Reached when both lists have items, both are empty, or either is null;
                       // books scrolling is wired to onScrollPositionChange and episodes scrolling
                       // to onScrollEpisodesPositionChange.
                       PathModulePager(
                                pagerState = pagerState,
                                abstractList = booksPath,
                                articleList = episodesPath,
                                onAbstractClicked = onAbstractClick,
                                onArticleClicked = onArticleClick,
                                user = state.user,
                                onScrollPositionChange = onBooksScroll,
                                state = state,
                                onBooksNextPageRetry = onBooksNextPage,
                                onEpisodesNextPageRetry = onEpisodesNextPage,
                                onScrollEpisodesPositionChange = onEpisodesScroll,
                                onDotsClicked = onDotsClicked,
                            )
                    }

                }

                else -> Unit
            }
        }
    }
}

/**
 * Internal and marked for testing so tests can render the screen with a default state and no-op
 * callbacks.
 */
@Preview
@Composable
@VisibleForTesting
internal fun PathModulePreview() {
    PathModuleList(
        state = PathModuleState(),
        onBack = {  },
        onArticleClick = {  },
        onBooksScroll = {  },
        onBooksNextPage = {  },
        onEpisodesNextPage = {  },
        onEpisodesScroll = {  },
        onRetry = {  },
        onAbstractClick = { },
        onDotsClicked = { _, _ -> }
    )
}

@Preview
@Composable
private fun PathLightPreview() {
    JalbeDexTheme(darkTheme = false) { PathModulePreview() }
}

/**
 * Explicit background so the dark preview area behind the content is filled rather than
 * transparent.
 */
@Preview(showBackground = true, backgroundColor = 0xFF181818)
@Composable
private fun PathDarkPreview() {
    JalbeDexTheme(darkTheme = true) { PathModulePreview() }
}
