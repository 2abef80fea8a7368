/*
 * Builds the search screen: a stateful entry point collects the view model's state and one-shot
 * events and turns every user gesture into a SearchAction dispatched to the view model. It then
 * passes the state to a private stateless composable that draws it. That composable chooses its
 * pages from the content language and drives a pager with a collapsing search header, tabs and one
 * list per page. Over the pager it layers a filter button, a loading indicator and a sliding
 * filter page. Pager moves flow back through onPageSelected, so the pager index and the selected
 * SearchPage are linked only through the pages list. Two previews render the stateless composable
 * with mock state in light and dark theme.
 */
package it.jalbedex.app.search.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.collapse.CollapsingToolbarPager
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.search.SearchPage
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.search.R
import it.jalbedex.app.search.data.OrderBy
import it.jalbedex.app.search.data.SearchAction
import it.jalbedex.app.search.data.SearchState
import it.jalbedex.app.search.data.SearchViewModel
import it.jalbedex.app.search.ui.filter.FilterPage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point that owns no UI of its own: it reads the view model and forwards everything
 * to the private overload below, except the two dots callbacks, which go straight to the caller.
 */
@Composable
fun Search(
    viewModel: SearchViewModel,
    onDotsClicked: (id: String, language: String?) -> Unit,
    onDotsTheUpdateClicked: (update: TheUpdate) -> Unit,
) {
    // The delegated getter recomposes this function each time stateFlow emits a new SearchState.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // Keyed on the view model, so event collection starts once, restarts only when a different
    // view model is passed, and is cancelled when the screen leaves composition; each event
    // unwrapped under the "search" key goes to handleSearchEvent with the current context.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.unwrapEvent("search")
            .onEach { handleSearchEvent(context)(it) }
            .collect()
    }
    // Each lambda wraps one SearchAction; discarding filters dispatches the same ToggleFilters
    // action as the filter button, while saving sends the chosen filters and order together in
    // ApplyFilters.
    Search(
        state = state,
        onFirstPageRetry = { page -> viewModel.dispatch(SearchAction.SearchFirstPage(page)) },
        onNextPageRetry = { page -> viewModel.dispatch(SearchAction.SearchNextPage(page)) },
        onUserRetry = { viewModel.dispatch(SearchAction.GetUser) },
        onAbstractClicked = { abstractItem -> viewModel.dispatch(SearchAction.OpenAbstract(abstractItem.id)) },
        onArticleClicked = { article -> viewModel.dispatch(SearchAction.OpenArticle(article.id)) },
        onUpdateClicked = { update -> viewModel.dispatch(SearchAction.OpenUpdate(update.id)) },
        onScrollPositionChange = { page, pos -> viewModel.dispatch(SearchAction.SetScrollPosition(page, pos)) },
        onSearchTextChange = { newSearch -> viewModel.dispatch(SearchAction.SetSearch(newSearch)) },
        onSearchClicked = { viewModel.dispatch(SearchAction.Search) },
        onToggleFilters = { viewModel.dispatch(SearchAction.ToggleFilters) },
        onDiscardFiltersClicked = { viewModel.dispatch(SearchAction.ToggleFilters) },
        onSaveFiltersClicked = { filters, orderBy ->
            viewModel.dispatch(SearchAction.ApplyFilters(filters = filters, orderBy = orderBy))
        },
        onPageSelected = { page -> viewModel.dispatch(SearchAction.SetCurrentPage(page)) },
        onBack = { viewModel.dispatch(SearchAction.Close) },
        onDotsClicked = onDotsClicked,
        onSearchTextFromKeywords = { text -> viewModel.dispatch(SearchAction.SearchTextFromKeywords(text)) },
        onDotsTheUpdateClicked = onDotsTheUpdateClicked,
    )
}

/**
 * Stateless layout: everything it shows comes from state, and every interaction leaves through a
 * callback, which lets the previews drive it with mock data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Search(
    state: SearchState,
    onFirstPageRetry: (SearchPage) -> Unit,
    onNextPageRetry: (SearchPage) -> Unit,
    onUserRetry: () -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    onArticleClicked: (Article) -> Unit,
    onUpdateClicked: (TheUpdate) -> Unit,
    onScrollPositionChange: (SearchPage, Int) -> Unit,
    onSearchTextChange: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onToggleFilters: () -> Unit,
    onDiscardFiltersClicked: () -> Unit,
    onSaveFiltersClicked: (Filters, OrderBy) -> Unit,
    onPageSelected: (SearchPage) -> Unit,
    onBack: () -> Unit,
    onDotsClicked: (id: String, language: String?) -> Unit,
    onSearchTextFromKeywords: (keyword: String) -> Unit,
    onDotsTheUpdateClicked: (update: TheUpdate) -> Unit,
) {
    // One LazyListState per page, remembered here so that each page keeps its own scroll offset
    // across recompositions and page swipes.
    val abstractsListState = rememberLazyListState()
    val articlesListState = rememberLazyListState()
    val theUpdateListState = rememberLazyListState()
    // The articles page is only shown for Italian content
    val pages = if (state.contentLanguage == ContentLanguage.IT)
        listOf(
            SearchPage.Abstracts to abstractsListState,
            SearchPage.Articles to articlesListState,
            SearchPage.TheUpdate to theUpdateListState,
        )
    else
        listOf(
            SearchPage.Abstracts to abstractsListState,
            SearchPage.TheUpdate to theUpdateListState,
        )
    // The count lambda reads pages.size, so the pager has 3 pages for Italian content and 2
    // otherwise.
    val pagerState: PagerState = rememberPagerState { pages.size }

    // A constant key makes this run only on first composition, moving the pager to the position of
    // state.initialPage in pages; for example TheUpdate is index 2 with three pages and index 1
    // with two.
    LaunchedEffect(key1 = "search") {
        val page = pages.map { it.first }.indexOf(state.initialPage)
        pagerState.scrollToPage(page)
    }

    // Re-runs on every page change and maps the pager index to a page through the pages list.
    LaunchedEffect(pagerState.currentPage) {
        // getOrNull skips an index past the end of the list, for example when pages shrinks from 3
        // to 2 while currentPage is still 2.
        pages.getOrNull(pagerState.currentPage)?.first?.let { onPageSelected(it) }
    }

    StatusBarTransparent()

    // Children stack in declaration order: the pager, then the bottom filter button, then the
    // loading overlay, then the filter page, so each later one draws above the earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The header is the search field bound to state.search. Tabs map each SearchPage to a bold
        // string resource. Each page's content appears only once state.user is available through
        // LoadingError, and retrying dispatches the user reload. The header height the pager
        // reports becomes the content's top padding, so the lists start below the header.
        CollapsingToolbarPager(
            pages = pages,
            pagerState = pagerState,
            header = {
                SearchHeader(
                    text = state.search,
                    onTextChange = onSearchTextChange,
                    onSearchClicked = onSearchClicked,
                    onBackClicked = onBack,
                )
            },
            tabText = { _, page ->
                val title = when (page) {
                    SearchPage.Abstracts -> R.string.libri
                    SearchPage.Articles -> R.string.COMMON_section_articles
                    SearchPage.TheUpdate -> R.string.the_update
                }
                Text4Books(text = stringResource(title), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = archivio)
            },
            scrollableContent = { page: SearchPage, listState, headerHeight ->
                LoadingError(
                    data = state.user,
                    onRetryClicked = onUserRetry,
                ) { user ->
                    SearchContent(
                        page = page,
                        state = state,
                        onScrollPositionChange = onScrollPositionChange,
                        onAbstractClicked = onAbstractClicked,
                        paddingTop = headerHeight,
                        onFirstPageRetry = onFirstPageRetry,
                        onNextPageRetry = onNextPageRetry,
                        onDotsClicked = onDotsClicked,
                        onArticleClicked = onArticleClicked,
                        listState = listState,
                        onUpdateClicked = onUpdateClicked,
                        onDotsTheUpdateClicked = onDotsTheUpdateClicked,
                        onSearchTextChange = onSearchTextFromKeywords,
                    )(user)
                }
            },
            modifier = Modifier.background(MaterialTheme.colors.background),
        )
        // An 80 dp strip pinned to the bottom edge above the navigation bar that holds the filter
        // button.
        Box(
            modifier = Modifier.fillMaxWidth().height(80.dp).navigationBarsPadding()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The overlay is shown on every page except TheUpdate, scaling from and to its centre
            // over 400 ms.
            AnimatedVisibility(
                visible = pages.getOrNull(pagerState.currentPage)?.first != SearchPage.TheUpdate,
                enter = expandIn(
                    animationSpec = tween(400),
                    expandFrom = Alignment.Center,
                ),
                exit = shrinkOut(
                    animationSpec = tween(400),
                    shrinkTowards = Alignment.Center,
                ),
            ) {
                // SearchFilterButtonContent returns a function that is invoked here with the
                // AnimatedVisibilityScope as its receiver argument.
                SearchFilterButtonContent(
                    state = state,
                    pagerState = pagerState,
                    onFiltersClicked = onToggleFilters,
                )(this)
            }
        }
        // A full-screen Loading indicator covers the pager and button while the filters are
        // loading.
        if (state.filters.isLoading()) {
            Loading(modifier = Modifier.fillMaxSize())
        }
        // The filter page is visible while state.filterPage is true; the offset lambdas return the
        // full height, so the page slides up from just below the screen and leaves the same way
        // over 400 ms.
        AnimatedVisibility(
            visible = state.filterPage,
            enter = slideInVertically(animationSpec = tween(400)) { it },
            exit = slideOutVertically(animationSpec = tween(400)) { it },
        ) {
            // If currentOrPrevious yields no filters, the animation runs with nothing inside it.
            // showSkills compares the raw pager index 1, which is Articles when three pages exist
            // and TheUpdate when only two do.
            state.filters.currentOrPrevious()?.also { filtersModel ->
                FilterPage(
                    filters = filtersModel,
                    order = state.orderBy,
                    showSkills = pagerState.currentPage != 1,
                    onBackClicked = onDiscardFiltersClicked,
                    onSaveClicked = onSaveFiltersClicked,
                )
            }
        }
    }
}

/**
 * Feeds the stateless composable mock state and no-op callbacks; it is internal, so the themed
 * previews below share this wiring.
 */
@Composable
internal fun SearchPreview() {
    Search(
        state = SearchState.mock(),
        onFirstPageRetry = {},
        onNextPageRetry = {},
        onUserRetry = {},
        onAbstractClicked = {},
        onArticleClicked = {},
        onUpdateClicked = {},
        onScrollPositionChange = { _, _ -> },
        onSearchTextChange = {},
        onSearchClicked = {},
        onToggleFilters = {},
        onDiscardFiltersClicked = {},
        onSaveFiltersClicked = { _, _ -> },
        onPageSelected = {},
        onBack = {},
        onDotsClicked = { _, _ -> },
        onSearchTextFromKeywords = {},
        onDotsTheUpdateClicked = {},
    )
}

@Preview
@Composable
private fun SearchLightPreview() {
    // Wraps the shared preview in the light theme so colours such as
    // MaterialTheme.colors.background resolve as they do at runtime.
    JalbeDexTheme(darkTheme = false) {
        SearchPreview()
    }
}

@Preview
@Composable
private fun SearchDarkPreview() {
    // Same wiring as the light preview, rendered in the dark theme.
    JalbeDexTheme(darkTheme = true) {
        SearchPreview()
    }
}
