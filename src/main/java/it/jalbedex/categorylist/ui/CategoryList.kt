/*
 * Draws a paged category list screen in Compose. The public entry collects the view model's state
 * flow and wraps each UI callback as a dispatched CategoryListAction, then passes state and
 * callbacks to a private stateless overload that does the drawing. That overload shows shimmer
 * placeholders while the first page loads and a retry row if it fails. Once data is present it
 * shows a lazy column of items between pre and post rows, with a trailing row for next-page
 * loading or retry.
 */
package it.jalbedex.categorylist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractNewItemShimmer
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.categorylist.data.CategoryListAction
import it.jalbedex.categorylist.data.CategoryListState
import it.jalbedex.categorylist.data.CategoryListViewModel

/**
 * Category list screen
 *
 * @param viewModel CategoryListViewModel
 * @param onDotsClicked onDotsClicked
 */
@Composable
fun CategoryList(viewModel: CategoryListViewModel, onDotsClicked: (String, String?) -> Unit) {
	// The by-delegate recomposes this screen on every new state emission.
	val state by viewModel.stateFlow.collectAsState()

	// Each lambda turns one UI event into a dispatched action, so the stateless overload never
	// touches the view model; onDotsClicked passes through unchanged.
	CategoryList(
		state,
		onGetNextPage = { viewModel.dispatch(CategoryListAction.GetNextPage) },
		onClose = { viewModel.dispatch(CategoryListAction.Close) },
		onScrollPositionChange = { viewModel.dispatch(CategoryListAction.SetScrollPosition(it)) },
		onOpenAbstract = { viewModel.dispatch(CategoryListAction.OpenAbstract(it.id)) },
		onGetFirstPage = { viewModel.dispatch(CategoryListAction.GetFirstPage) },
		onDotsClicked
	)
}

@Composable
private fun CategoryList(
	state: CategoryListState,
	onGetNextPage: () -> Unit,
	onClose: () -> Unit,
	onScrollPositionChange: (Int) -> Unit,
	onOpenAbstract: (Abstract) -> Unit,
	onGetFirstPage: () -> Unit,
	onDotsClicked: (String, String?) -> Unit,
) {
	val scrollState = rememberLazyListState()
	// Null when either the data or its user has no current or previous value; ItemList receives
	// that null as is.
	val user = state.data.currentOrPrevious()?.user?.currentOrPrevious()
	val page = state.abstractsAll.currentOrPrevious()?.page
	// Keyed on page, so it reruns only when page changes; only page 0 scrolls to the top, while
	// other pages or null leave the scroll position alone.
	LaunchedEffect(page) {
		if (page == 0) {
			scrollState.animateScrollToItem(0)
		}
	}

	StatusBarTransparent(false)
	Box(
		Modifier
			.fillMaxSize()
			.background(MaterialTheme.colors.background)
			.navigationBarsPadding()
			.imePadding(),
		Alignment.TopStart
	) {
		Column(Modifier.fillMaxSize()) {
			StatusBarSpacer()
			JalbeDexTopAppBar(
				Modifier.fillMaxWidth(),
				title = state.title,
				textSize = 14.sp,
				type = IconType.Back,
				backgroundColor = MaterialTheme.colors.background,
				onNavigationClicked = onClose
			)
			JalbeDexDivider(PaddingValues(horizontal = 0.dp))
			// Only Loading, Error and Data of firstPage draw anything below the divider; any other
			// state leaves that area empty.
			if (state.firstPage is LazyData.Loading) {
				repeat(5) {
					Box(Modifier.padding(horizontal = 16.dp)) {
						AbstractNewItemShimmer(PaddingValues(top = 40.dp))
					}
				}
			} else if (state.firstPage is LazyData.Error) ErrorItem(Modifier.fillMaxWidth()) { onGetFirstPage() }
			else if (state.firstPage is LazyData.Data) {
				LazyColumn(Modifier.fillMaxSize(), scrollState) {
					item { PreListItem() }

					val list = state.abstractsAll.currentOrPrevious()
					if (list != null) {
						itemsIndexed(list.data) { i, a ->
							onScrollPositionChange(i)
							Column(Modifier.padding(horizontal = 16.dp)) {
								ItemList(
									a,
									user,
									onOpenAbstract,
									values = PaddingValues(bottom = 16.dp),
									onDotsClicked = onDotsClicked
								)
								// Draws dividers only between items: with 3 items, rows 0 and 1
								// get one and row 2 does not.
								if (list.data.size > i + 1) JalbeDexDivider(PaddingValues(horizontal = 0.dp))
								Spacer(Modifier.padding(bottom = 16.dp))
							}
						}
					}

					item { PostListItem() }

					// These rows follow PostListItem and report next-page status only; retry here
					// asks for the next page, whereas the earlier error retries the first page.
					if (state.abstractsAll is LazyData.Loading) item { LoadingItem() }
					else if (state.abstractsAll is LazyData.Error) item {
						ErrorItem(Modifier.fillMaxWidth()) { onGetNextPage() }
					}
				}
			}
		}
	}
}

// PREVIEW
@Composable
private fun CategoryListPreview() {
	val state = CategoryListState()

	// All callbacks are no-ops, so the previews show only the default state without interaction.
	CategoryList(state, {}, {}, {}, {}, {}, { _, _ -> })
}

@Preview
@Composable
private fun CategoryListLightPreview() {
	JalbeDexTheme(false) { CategoryListPreview() }
}

@Preview
@Composable
private fun CategoryListDarkPreview() {
	JalbeDexTheme(true) { CategoryListPreview() }
}
