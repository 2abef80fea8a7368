/*
 * Shows a category screen in Jetpack Compose as two overloads of Category. The view-model overload
 * collects the state flow and the "section" events, and turns the stateless overload's callbacks
 * into CategoryAction dispatches. The stateless overload sizes the header, tracks the list scroll
 * and hands everything to CategoryContent through LoadingError. Data moves one way: state comes
 * down from the view model, user input goes up as actions, and one-off results come back as events
 * that become toasts.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import it.jalbedex.app.category.R
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.toast
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.category.data.CategoryAction
import it.jalbedex.category.data.CategoryEvent
import it.jalbedex.category.data.CategoryState
import it.jalbedex.category.data.CategoryViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the view model out of the layout: it observes the state flow and the events, and otherwise
 * only turns each callback into its matching action. onDotsClicked is the one exception and goes
 * straight to the caller without any dispatch.
 */
@Composable
fun Category(
    viewModel: CategoryViewModel,
    onDotsClicked: (idCategory: String, titleCategory: String) -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // Keyed on viewModel, so the event collection starts over only when a different view model
    // instance is passed in. collect() keeps running until the composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow
            .unwrapEvent("section")
            .onEach {
                when (it) {
                    is CategoryEvent.CategoryFeedbackError -> context.errorToast(it.error)
                    is CategoryEvent.CategoryFeedbackUpdated -> {
                        // Feedback.Like picks the add message, and any other feedback value picks
                        // the remove message.
                        context.toast(
                            context.getString(if (it.feedback == Feedback.Like) R.string.COMMON_category_feedback_add else R.string.COMMON_category_feedback_remove),
                            false
                        )
                    }
                    is CategoryEvent.AbstractLibraryError -> context.errorToast(it.error)
                }
            }
            .collect()
    }

    // Only the id of the clicked Abstract reaches OpenAbstract; the rest of the object is dropped
    // here.
    Category(
        state = state,
        onNextPageRetry = { viewModel.dispatch(CategoryAction.GetNextPage(it)) },
        onBack = { viewModel.dispatch(CategoryAction.Close) },
        onScrollPositionChange = { list, position ->
            viewModel.dispatch(CategoryAction.SetScrollPosition(list, position))
        },
        onAbstractClicked = { viewModel.dispatch(CategoryAction.OpenAbstract(it.id)) },
        onFeedbackClicked = { viewModel.dispatch(CategoryAction.SetCategoryFeedback(it)) },
        onRetryClicked = { viewModel.dispatch(CategoryAction.GetFirstPage) },
        openAllBooks = { idCategory, title ->
            viewModel.dispatch(CategoryAction.OpenAllBooks(idCategory, title))
        },
        onDotsClicked = onDotsClicked
    )
}

@Composable
fun Category(
    state: CategoryState,
    onNextPageRetry: (list: HorizontalList) -> Unit,
    onBack: () -> Unit,
    onScrollPositionChange: (list: HorizontalList, position: Int) -> Unit,
    onAbstractClicked: (abstract: Abstract) -> Unit,
    onFeedbackClicked: (feedback: Feedback) -> Unit,
    onRetryClicked: () -> Unit,
    openAllBooks: (idCategory: String, title: String) -> Unit,
    onDotsClicked: (idCategory: String, titleCategory: String) -> Unit

) {
    StatusBarTransparent(false)
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // With these values listOffset = 120dp - 80dp / 2 = 80dp, so maxOffsetPx covers 160dp; at
        // density 2.0 that is 320px.
        val listDividers = 120.dp
        val size = 80.dp
        val listOffset = listDividers - size / 2

        val listState = rememberLazyListState()
        // derivedStateOf means readers are notified only when the index changes, not on every
        // pixel of scroll. The State object itself is passed down, so the read takes place in
        // CategoryContent.
        val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
        val density = LocalDensity.current
        val maxOffsetPx =
            with(density) { (size + listOffset).toPx() }
        // Scroll offset of the first visible item relative to the header height
        val scrollFraction = remember { derivedStateOf { listState.firstVisibleItemScrollOffset / maxOffsetPx } }

        // listState is created outside LoadingError, so the scroll position is kept when
        // LoadingError swaps its content out and back in. CategoryContent returns a function that
        // is then called with the loaded data.
        LoadingError(
            data = state.data,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onRetryClicked
        ) { data ->
            CategoryContent(
                scrollState = listState,
                onFeedbackClicked = onFeedbackClicked,
                state = state,
                onAbstractClicked = onAbstractClicked,
                onScrollPositionChange = onScrollPositionChange,
                onNextPageRetry = onNextPageRetry,
                onDotsClicked = onDotsClicked,
                openAllBooks = openAllBooks,
                onRetryClicked = onRetryClicked,
                onBack = onBack,
                firstVisibleItemIndex = firstVisibleIndex,
                heightBg = listDividers,
                heightImage = size,
                percent = scrollFraction
            )(data)
        }
    }
}
