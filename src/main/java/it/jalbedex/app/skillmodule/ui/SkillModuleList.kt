/*
 * Renders a paged list of skill-module abstracts as a Compose screen. The public SkillModuleList
 * collects the view model's state flow, dispatches start-up actions, turns library-error events
 * into toasts and maps each UI callback to a SkillModuleAction. It then hands the state to the
 * private overload, which is stateless. That overload uses state.firstPage to choose between
 * shimmer placeholders, an error row or the lazy list. It uses state.booksSkill to show a footer
 * loader or a retry row for later pages.
 */
package it.jalbedex.app.skillmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractNewItemShimmer
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.skillmodule.data.SkillModuleAction
import it.jalbedex.app.skillmodule.data.SkillModuleEvent
import it.jalbedex.app.skillmodule.data.SkillModuleState
import it.jalbedex.app.skill.ui.SkillAbstractsListTitle
import it.jalbedex.app.skillmodule.data.SkillModuleViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Wraps the shared preview content in the dark theme so both themes render the same sample screen.
 */
@Composable
private fun SkillDarkPreview() = JalbeDexTheme(darkTheme = true) { SkillModulePreview() }

@Composable
private fun SkillLightPreview() = JalbeDexTheme(darkTheme = false) { SkillModulePreview() }

/**
 * Passes a default SkillModuleState and no-op callbacks straight to the stateless overload, so no
 * view model is needed.
 */
@Composable
@Preview
private fun SkillModulePreview() = SkillModuleList(SkillModuleState(), {}, {}, {}, {}, {}, { _, _ -> })

/**
 * Stateful entry point that owns the view model; onDotsClicked is the only callback supplied by
 * the caller and is passed through unchanged.
 */
@Composable
fun SkillModuleList(
    viewModel: SkillModuleViewModel,
    onDotsClicked: (id: String, url: String?) -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The key is a constant string, so this runs once when the screen enters composition, not on
    // every state change. A refresh is requested only if book data is already present;
    // ScreenViewed is dispatched either way.
    LaunchedEffect(
        key1 = "skill",
        block = {
            if (state.booksSkill is LazyData.Data) {
                viewModel.dispatch(SkillModuleAction.RefreshBooksModule)
            }
            viewModel.dispatch(SkillModuleAction.ScreenViewed)
        }
    )

    // Keyed on the view model, so collection restarts if a different instance is passed. collect()
    // suspends until the effect is cancelled when the composable leaves composition.
    LaunchedEffect(
        key1 = viewModel,
        block = {
            viewModel.eventFlow.unwrapEvent("skillmodule").onEach { event ->
                when (event) {
                    is SkillModuleEvent.LibraryError -> context.errorToast(event.error)
                }
            }.collect()
        }
    )

    // The two retry paths differ. onRetry reloads through GetBooksModule when the first page
    // fails, while the footer retry inside the list sends NextPage.
    SkillModuleList(
        state = state,
        onClose = { viewModel.dispatch(SkillModuleAction.Close) },
        onRetry = { viewModel.dispatch(SkillModuleAction.GetBooksModule) },
        onAbstractClicked = { viewModel.dispatch(SkillModuleAction.OpenAbstract(it.id)) },
        onScrollPositionChange = { viewModel.dispatch(SkillModuleAction.SetScrollPosition(it)) },
        onNextPage = { viewModel.dispatch(SkillModuleAction.NextPage) },
        onDotsClicked = onDotsClicked
    )
}

@Composable
private fun SkillModuleList(
    state: SkillModuleState,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    onScrollPositionChange: (Int) -> Unit,
    onNextPage: () -> Unit,
    onDotsClicked: (id: String, url: String?) -> Unit
) {
    // Remembered here, so the scroll offset survives recompositions of this screen.
    val scrollState = rememberLazyListState()
    val user = state.user.currentOrPrevious()
    val books = state.booksSkill.currentOrPrevious()
    // page is null when currentOrPrevious gives no book data, and the scroll-to-top effect below
    // then does nothing.
    val page = books?.page

    // Back to the top whenever the list restarts from the first page
    LaunchedEffect(key1 = page) {
        // Only page 0 triggers the jump. Later pages, or a null page, leave the scroll position
        // alone.
        if (page == 0) scrollState.animateScrollToItem(0)
    }

    StatusBarTransparent()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            StatusBarSpacer()
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = state.title,
                textSize = 14.sp,
                fontWeight = FontWeight.Medium,
                type = IconType.Close,
                backgroundColor = MaterialTheme.colors.background,
                onNavigationClicked = { onClose() }
            )
            JalbeDexDivider(PaddingValues(horizontal = 0.dp))
            val firstPage = state.firstPage
            // The main area depends only on firstPage. While it loads, five fixed shimmer rows
            // stand in for the list.
            if (firstPage is LazyData.Loading) {
                repeat(times = 5) {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        AbstractNewItemShimmer(PaddingValues(top = 40.dp))
                    }
                }
            } else if (firstPage is LazyData.Error) {
                ErrorItem(Modifier.fillMaxWidth(), onRetryClicked = onRetry)
            } else if (firstPage is LazyData.Data) {
                // The list is built only once the first page holds data. Later page loads show up
                // in its footer instead of replacing it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = scrollState
                ) {
                    item { SkillAbstractsListTitle() }
                    item { Spacer(Modifier.height(16.dp)) }
                    state.booksSkill.currentOrPrevious()?.let { list ->
                        itemsIndexed(list.data) { index, it ->
                            onScrollPositionChange(index)
                            Column(Modifier.padding(horizontal = 16.dp)) {
                                ItemList(
                                    item = it,
                                    user = user,
                                    onItemClicked = onAbstractClicked,
                                    values = PaddingValues(bottom = 16.dp),
                                    onDotsClicked = onDotsClicked
                                )
                                // Draws dividers only between rows. With 3 rows, indices 0 and 1
                                // satisfy 3 > index + 1 and get one; index 2 does not.
                                if (list.data.size > index + 1) JalbeDexDivider(PaddingValues(horizontal = 0.dp))
                                Spacer(Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                    item { Spacer(Modifier.height(16.dp)) }
                    // The footer reflects booksSkill. Loading adds a 56 dp spinner row, Error adds
                    // a retry row bound to onNextPage, and any other state adds nothing.
                    state.booksSkill.let { booksSkill ->
                        if (booksSkill is LazyData.Loading) {
                            item { Loading(Modifier.fillMaxWidth().height(56.dp)) }
                        } else if (booksSkill is LazyData.Error) {
                            item { ErrorItem(Modifier.fillMaxWidth(), onRetryClicked = onNextPage) }
                        }
                    }
                }
            }
        }
    }
}
