/*
 * Renders a category screen as a callable composable. Invoking it with CategoryData builds a
 * LazyColumn of fixed header items, followed by the news and all-abstracts sections, and each
 * section is added only when its paged data has content or is loading. On top of the list it draws
 * one of three things: a full-screen error with retry, a full-screen loading indicator, or, once
 * the first page has loaded, a top bar and toolbar actions that react to scrolling. Constructor
 * callbacks pass unchanged into the item builders, and scroll values arrive as State so that
 * reading them recomposes the screen.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.category.data.CategoryData
import it.jalbedex.category.data.CategoryState

/**
 * Implements a composable function type, so an instance can be passed wherever a (CategoryData) ->
 * Unit content lambda is expected.
 */
internal class CategoryContent(
    private val scrollState: LazyListState,
    private val onFeedbackClicked: (Feedback) -> Unit,
    private val state: CategoryState,
    private val onAbstractClicked: (Abstract) -> Unit,
    private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
    private val onNextPageRetry: (HorizontalList) -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
    private val openAllBooks: (String, String) -> Unit,
    private val onRetryClicked: () -> Unit,
    private val onBack: () -> Unit,
    private val firstVisibleItemIndex: State<Int>,
    private val heightBg: Dp,
    private val heightImage: Dp,
    private val percent: State<Float>,
) : @Composable (CategoryData) -> Unit {

    @Composable
    override fun invoke(data: CategoryData) {
        val user = data.user
        // The id is null when categoryWithFeedback or its category is absent, and the name then
        // falls back to an empty string, which serves as both the top bar title and the
        // all-abstracts section label.
        val id = data.categoryWithFeedback?.category?.id
        val name = data.categoryWithFeedback?.category?.name ?: ""
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
        ) {
            // Each item builder is created anew when the list content is rebuilt, and its invoke
            // runs inside that item's lazy scope.
            item { with(CategoryItemImage(heightBg, data, heightImage)) { invoke() } }
            item { Category1() }
            item { with(CategoryItemTitle(data)) { invoke() } }
            item { Category2() }
            item { with(CategoryItemButton(data, onFeedbackClicked)) { invoke() } }
            item { Category3() }
            // Using currentOrPrevious keeps a section visible with its earlier data during a
            // reload. A page that finished with an empty list and is not loading drops the whole
            // section, header items included.
            if (state.abstractsNews.currentOrPrevious()?.data?.isNotEmpty() ?: false || state.abstractsNews.isLoading()) {
                item { Category4() }
                item { Category5() }
                item { Category6() }
                item {
                    with(CategoryItemNews(state, user, onAbstractClicked, onScrollPositionChange, onNextPageRetry, onDotsClicked)) { invoke() }
                }
            }
            // The most popular section currently emits no items.
            if (state.abstractsMostPopular.currentOrPrevious()?.data?.isNotEmpty() ?: false || state.abstractsMostPopular.isLoading()) {
            }
            if (state.abstractsAll.currentOrPrevious()?.data?.isNotEmpty() ?: false || state.abstractsAll.isLoading()) {
                item { Category7() }
                item {
                    // This item builder is called directly with the LazyItemScope as its argument.
                    CategoryItemContent(state, user, id, openAllBooks, name, onAbstractClicked, onScrollPositionChange, onNextPageRetry, onDotsClicked)(this)
                }
            }
        }
        // The overlays come after the LazyColumn in the same parent, so they draw above the list.
        if (state.firstPage is LazyData.Error) {
            Error(
                error = (state.firstPage as LazyData.Error).error,
                onRetryClicked = onRetryClicked,
                modifier = Modifier.fillMaxSize(),
            )
        } else if (state.firstPage is LazyData.Loading) {
            Loading(
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // While item 0 is the first visible item, the alpha follows percent, so a percent
                // of 0.3 gives a 30% opaque bar. Once scrolled past it, the bar is fully opaque.
                Column(
                    modifier = Modifier.alpha(if (firstVisibleItemIndex.value == 0) percent.value else 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Fills the status bar inset with the background color, so the app bar below
                    // it starts under the status bar.
                    Box(
                        modifier = Modifier
                            .windowInsetsTopHeight(WindowInsets.statusBars)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.background),
                    )
                    JalbeDexTopAppBar(
                        title = name,
                        textSize = 14.sp,
                        backgroundColor = MaterialTheme.colors.background,
                        navigation = { },
                    )
                }
            }
            // isDark is true only while item 0, the header image, is the first visible item.
            ToolbarCategoryActions(
                onBack = onBack,
                onShareClicked = { },
                isDark = firstVisibleItemIndex.value == 0,
                showShare = false,
            )
        }
    }
}
