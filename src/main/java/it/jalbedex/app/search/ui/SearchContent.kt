/*
 * Renders the search result list for one search page, choosing the list composable and its data
 * from SearchState according to the page it was built with. The class is itself a composable
 * function of User. Callbacks that take a SearchPage are wrapped, so each list reports only a
 * position or a retry and the page is added here. Abstracts and Articles share VerticalList, while
 * TheUpdate uses TheUpdateList with the shared LazyListState and a lock flag.
 */
package it.jalbedex.app.search.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.common.compose.list.VerticalList
import it.jalbedex.app.common.compose.theupdate.TheUpdateList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.search.SearchPage
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.search.data.SearchState

/**
 * Every callback and the list state are fixed at construction, so a change of page or state needs
 * a new instance.
 */
internal class SearchContent(
    private val page: SearchPage,
    private val state: SearchState,
    private val onScrollPositionChange: (SearchPage, Int) -> Unit,
    private val onAbstractClicked: (Abstract) -> Unit,
    private val paddingTop: Dp,
    private val onFirstPageRetry: (SearchPage) -> Unit,
    private val onNextPageRetry: (SearchPage) -> Unit,
    private val onDotsClicked: (String, String?) -> Unit,
    private val onArticleClicked: (Article) -> Unit,
    private val listState: LazyListState,
    private val onUpdateClicked: (TheUpdate) -> Unit,
    private val onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    private val onSearchTextChange: (String) -> Unit,
) : @Composable (User) -> Unit {
    @Composable
    override fun invoke(user: User) {
        // Each branch passes its own page back through the wrapped callbacks. For example, a retry
        // from the Articles list arrives as onNextPageRetry(SearchPage.Articles).
        when (page) {
            // The sample is the first abstract of the current or previous loaded page, or
            // Abstract.mock() when nothing is loaded or that page is empty. The empty header is
            // the only one that also gets onSearchTextChange.
            SearchPage.Abstracts -> VerticalList(
                lazyList = state.abstracts,
                user = state.user,
                onScrollPositionChange = { position -> onScrollPositionChange(page, position) },
                onClick = onAbstractClicked,
                paddingTop = paddingTop,
                sample = state.abstracts.currentOrPrevious()?.data?.firstOrNull() ?: Abstract.mock(),
                firstPage = state.abstractFirstPage,
                onFirstPageRetry = { onFirstPageRetry(page) },
                onNextPageRetry = { onNextPageRetry(page) },
                emptyContent = { SearchAbstractsHeader(paddingTop, state, onSearchTextChange) },
                onDotsClicked = onDotsClicked,
            )

            // Wired like the abstracts branch, but the empty header gets only the top padding and
            // the sample falls back to Article.mock().
            SearchPage.Articles -> VerticalList(
                lazyList = state.articles,
                user = state.user,
                onScrollPositionChange = { position -> onScrollPositionChange(page, position) },
                onClick = onArticleClicked,
                paddingTop = paddingTop,
                sample = state.articles.currentOrPrevious()?.data?.firstOrNull() ?: Article.mock(),
                firstPage = state.articlesFirstPage,
                onFirstPageRetry = { onFirstPageRetry(page) },
                onNextPageRetry = { onNextPageRetry(page) },
                emptyContent = { SearchArticlesHeader(paddingTop) },
                onDotsClicked = onDotsClicked,
            )

            // Only this branch gets listState. Unlocked is true only when the current or previous
            // user is The Update premium or freemium, so a user not yet loaded (null) sees a
            // locked list. Dots clicks go to onDotsTheUpdateClicked instead of onDotsClicked.
            SearchPage.TheUpdate -> TheUpdateList(
                items = state.updates,
                firstPage = state.updatesFirstPage,
                paddingTop = paddingTop,
                listState = listState,
                onScrollPositionChange = { position -> onScrollPositionChange(page, position) },
                onItemClick = onUpdateClicked,
                onNextPageRetry = { onNextPageRetry(page) },
                onFirstPageRetry = { onFirstPageRetry(page) },
                emptyContent = { SearchUpdatesHeader(paddingTop) },
                // Content is unlocked for The Update premium users and for freemium users
                unlocked = state.user.currentOrPrevious()?.isTheUpdatePremium == true ||
                    state.user.currentOrPrevious()?.isFreemium == true,
                onDotsClicked = onDotsTheUpdateClicked,
            )
        }
    }
}
