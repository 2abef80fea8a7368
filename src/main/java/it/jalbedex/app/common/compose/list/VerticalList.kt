/*
 * Renders a paged list of Abstract or Article entries in a lazy column, together with the empty,
 * loading and error states of its pages. The rows and the footer come from lazyList, while
 * firstPage separately shows a full-size error view or a loading shimmer after the list. The
 * sample argument only chooses which row branch runs, because the generic T is not checked at
 * runtime. Callbacks for clicks, the dots menu, scroll position and retries are passed unchanged
 * to the rows and error views.
 */
package it.jalbedex.app.common.compose.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.article.NewArticleItemShimmer
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

@Suppress("UNCHECKED_CAST")
@Composable
fun <T> VerticalList(
    lazyList: LazyData<PagedList<T>>,
    user: LazyData<User>,
    onScrollPositionChange: (Int) -> Unit,
    onClick: (T) -> Unit,
    paddingTop: Dp = 0.dp,
    sample: T,
    firstPage: LazyData<Unit>,
    paddingStart: Dp = 20.dp,
    paddingEnd: Dp = 20.dp,
    paddingBottom: Dp = 70.dp,
    onFirstPageRetry: () -> Unit,
    onNextPageRetry: () -> Unit,
    emptyContent: @Composable () -> Unit = {
        Text(
            modifier = Modifier.wrapContentSize().padding(24.dp),
            text = "Non c'è nessun contenuto ❤️",
            textAlign = TextAlign.Center,
        )
    },
    onDotsClicked: (bookId: String, articleId: String) -> Unit,
) {
    // Serves both as the horizontal inset of each row and as the vertical gap below and between
    // rows.
    val itemSpacing = 16.dp
    with(lazyList) {
        // The empty view is shown only when a list exists, is empty and is on page 0. When no list
        // is available yet, the comparison with true is false, so the column is still built and
        // only its footer reflects the state.
        if (currentOrPrevious()?.let { it.isEmpty() && it.page == 0 } == true) {
            emptyContent()
        } else {
            // The scroll state is remembered inside the else branch. Switching to the empty view
            // and back therefore starts a fresh state at the top.
            LazyColumn(modifier = Modifier.fillMaxSize(), state = rememberLazyListState()) {
                // The sample item decides which kind of list is rendered
                when (sample) {
                    is Abstract -> {
                        currentOrPrevious()?.let { list ->
                            item { Spacer(modifier = Modifier.height(paddingTop)) }
                            // Each row reports its own index while it is composed. The callback
                            // therefore receives indices in the order the lazy column composes
                            // rows, and again on recomposition.
                            itemsIndexed(list.data) { index, item ->
                                onScrollPositionChange(index)
                                Column(modifier = Modifier.padding(horizontal = itemSpacing)) {
                                    ItemList(
                                        item = item,
                                        user = user.dataOrNull(),
                                        onItemClicked = onClick,
                                        values = PaddingValues(bottom = itemSpacing),
                                        onDotsClicked = { id, type -> onDotsClicked(id, type.orEmpty()) },
                                    )
                                    JalbeDexDivider(PaddingValues(horizontal = 0.dp))
                                    // The gap is skipped after the last row. With 3 items, index 2
                                    // gives 3 > 3, which is false, so only the first two rows get
                                    // it.
                                    if (list.data.size > index + 1) Spacer(modifier = Modifier.padding(bottom = itemSpacing))
                                }
                            }
                        }
                    }

                    is Article -> {
                        // Same layout as the Abstract branch. A sample of any other type emits no
                        // top spacer and no rows, leaving only the footer.
                        currentOrPrevious()?.let { list ->
                            item { Spacer(modifier = Modifier.height(paddingTop)) }
                            itemsIndexed(list.data) { index, item ->
                                onScrollPositionChange(index)
                                Column(modifier = Modifier.padding(horizontal = itemSpacing)) {
                                    ItemList(
                                        item = item,
                                        user = user.dataOrNull(),
                                        onItemClicked = onClick,
                                        values = PaddingValues(bottom = itemSpacing),
                                        onDotsClicked = { id, type -> onDotsClicked(id, type.orEmpty()) },
                                    )
                                    JalbeDexDivider(PaddingValues(horizontal = 0.dp))
                                    if (list.data.size > index + 1) Spacer(modifier = Modifier.padding(bottom = itemSpacing))
                                }
                            }
                        }
                    }
                }
                // The footer follows the state of the whole paged list. An error here calls the
                // next-page retry, unlike the first-page error below.
                when (lazyList) {
                    is LazyData.Loading -> {
                        item {
                        }
                    }

                    is LazyData.Error -> item { ErrorItem(Modifier.fillMaxWidth(), onNextPageRetry) }

                    is LazyData.Data -> {
                        // Only a completed list gets the closing rows. These include a spacer as
                        // tall as the navigation bar inset, so the end of the list can scroll
                        // clear of it.
                        if (lazyList.value.isCompleted) {
                            item {
                            }
                            item { Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars)) }
                        }
                    }

                    LazyData.Empty -> {}
                }
            }
        }
        // Emitted after the list or empty content into the caller's layout, so the first-page
        // error or shimmer appears alongside whatever was rendered above.
        when (firstPage) {
            is LazyData.Error -> Error(
                modifier = Modifier.fillMaxSize(),
                error = firstPage.error,
                onRetryClicked = onFirstPageRetry,
            )

            is LazyData.Loading -> {
                // The start, end and bottom paddings are used only here. The shimmer sits 10 dp
                // below the list's top spacer, for example 26 dp from the top for a paddingTop of
                // 16 dp.
                Box(
                    Modifier.padding(
                        start = paddingStart,
                        top = paddingTop + 10.dp,
                        end = paddingEnd,
                        bottom = paddingBottom,
                    ),
                ) {
                    NewArticleItemShimmer()
                }
            }

            is LazyData.Data, LazyData.Empty -> Unit
        }
    }
}
