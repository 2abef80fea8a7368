/*
 * Lays out a paged list as a two-column grid inside a LazyColumn, ends the list with a footer row
 * chosen by the list's loading state, and shows a full-size loading or error view for the first
 * page below it. ArticlesSectionGrid is the public entry point. It passes its article data,
 * first-page state and callbacks straight to the private generic SectionGrid, and supplies
 * ArticleItem as the cell content. SectionGrid splits the items into rows, sizes each cell from
 * the measured row width, and reports a position through onScrollPositionChange as rows are
 * composed.
 */
package it.jalbedex.app.section.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.article.ArticleItem
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Cells per row. It sets the chunk size, the divisor for cell width, the alternating row padding
 * and the rule for placing spacers.
 */
private const val column = 2

@Composable
private fun <T> SectionGrid(
    data: LazyData<out PagedList<T>>,
    pageData: LazyData<Unit>,
    onRetry: () -> Unit = { },
    onNextPageRetry: () -> Unit = { },
    onScrollPositionChange: (Int) -> Unit = {},
    itemContent: @Composable LazyItemScope.(item: T, width: Dp) -> Unit = { _, _ -> },
) {

    // Remembered so the scroll position survives recompositions as new pages arrive.
    val state = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Rows come from currentOrPrevious(). When it yields null, no rows are emitted, but the
        // footer below is still added.
        val items = data.currentOrPrevious()

        LazyColumn(
            modifier = Modifier.weight(weight = 1f),
            state = state,
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items?.let {

                // chunked makes rows of at most column items, so 5 items give [0,1], [2,3], [4],
                // and the last row can hold a single cell.
                val chunkedItems = it.data.chunked(column)
                // col alternates by row: index 0 gives 2 - 1 % 2 = 1 and index 1 gives 2 - 2 % 2 =
                // 2. Rows with col 1 get 5dp end padding and rows with col 2 get 5dp start
                // padding.
                itemsIndexed(items = chunkedItems) { index, item ->
                    val col = column - (index + 1) % column

                    // Sends the one-based position of the row's first item each time that row is
                    // composed, so row 3 reports 3 * 2 + 1 = 7.
                    onScrollPositionChange((index * column) + 1)

                    BoxWithConstraints(Modifier.fillMaxWidth()) {
                        val rowWidth: Dp = maxWidth
                        val spaceWidth = 10.dp
                        // One 10dp gap is taken off before dividing, so a 320dp row gives (320 -
                        // 10) / 2 = 155dp per cell.
                        val width: Dp = rowWidth.minus(spaceWidth).div(column)

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = if ((col == 1)) 0.dp else 5.dp,
                                    top = 0.dp,
                                    end = if ((col == 1)) 5.dp else 0.dp,
                                    bottom = spaceWidth,
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            item.forEachIndexed { rowIndex, element ->
                                itemContent(element, width)
                                // Only the first cell of a row is followed by a gap. A row
                                // therefore ends in a spacer only when it holds a single item.
                                if ((rowIndex + 1) != column) {
                                    Spacer(Modifier.width(spaceWidth))
                                }
                            }
                        }
                    }
                }
            }
            // The trailing item follows the paging state: a spinner while loading, a retry row
            // wired to onNextPageRetry on failure, and an end-of-feed label once the loaded list
            // reports isCompleted.
            when (data) {
                is LazyData.Loading -> {
                    item {
                        Loading(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp, bottom = 20.dp),
                        )
                    }
                }

                is LazyData.Error -> {
                    item {
                        ErrorItem(
                            modifier = Modifier.fillMaxWidth(),
                            onRetryClicked = onNextPageRetry,
                        )
                    }
                }

                is LazyData.Data -> {
                    if (data.value.isCompleted) {
                        item {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 20.dp),
                                fontSize = 12.sp,
                                text = "Fine del feed",
                                color = Color.Gray,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }

                // An empty state adds no footer, so the list ends with its last row.
                LazyData.Empty -> {}
            }
        }

        // The list is weighted, so Column measures this unweighted view first. Its fillMaxSize can
        // then leave the list little or no height while the first page is loading or has failed.
        when (pageData) {
            is LazyData.Error -> Error(modifier = Modifier.fillMaxSize(), error = pageData.error, onRetryClicked = onRetry)
            is LazyData.Loading -> Loading(modifier = Modifier.fillMaxSize())
            else -> {}
        }
    }
}

@Composable
fun ArticlesSectionGrid(
    articles: LazyData<PagedList<Article>>,
    firstPage: LazyData<Unit>,
    onRetry: () -> Unit = { },
    onNextPageRetry: () -> Unit = { },
    onScrollPositionChange: (Int) -> Unit = {},
    onArticleClicked: (Article) -> Unit = {},
    user: User?,
    onDotsClicked: (String, title: String) -> Unit,
) {
    // When user is null, each cell renders nothing, but the rows, their padding and the spacers
    // are still laid out.
    SectionGrid(
        data = articles,
        pageData = firstPage,
        onRetry = onRetry,
        onNextPageRetry = onNextPageRetry,
        onScrollPositionChange = onScrollPositionChange,
        itemContent = { item, width ->
            if (user != null) ArticleItem(
                article = item,
                width = width,
                user = user,
                onClick = onArticleClicked,
                onDotsClicked = onDotsClicked,
            )
        },
    )
}
