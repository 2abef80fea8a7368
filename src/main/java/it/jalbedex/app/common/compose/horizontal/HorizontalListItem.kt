/*
 * Draws a titled, horizontally scrolling strip of paged items in Compose. HorizontalListItem reads
 * the available width, works out a width for each item from the list kind and its section type,
 * draws the title, then hands off to one of two renderers: LazyRowDiscovery for a single row, or
 * LazyRowPodcastDiscovery for a horizontal grid with a fixed number of rows. Both renderers list
 * whatever items.currentOrPrevious() returns. They report each composed index through
 * onScrollPositionChange and append one error or loading cell based on the LazyData state. Callers
 * must supply `item` for the row path and `itemPodcast` for the grid path, since each branch uses
 * only one of them.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

/**
 * Entry point for one horizontal section. The grid renderer is chosen only for All, ContinueWith,
 * Recommended, LastPublished and Library lists whose type is SectionType.Articles; every other
 * case renders as a single LazyRow.
 */
@Suppress("LongParameterList")
@Composable
fun <T> HorizontalListItem(
    horizontalList: HorizontalList,
    items: LazyData<PagedList<T>>,
    modifier: Modifier = Modifier,
    itemSize: ItemSize = ItemSize.Small,
    sectionType: SectionType? = null,
    articlesList: List<Article>? = null,
    abstractList: List<Abstract>? = null,
    onListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onScrollPositionChange: (HorizontalList, Int) -> Unit = { _, _ -> },
    onRetryClicked: (HorizontalList) -> Unit = {},
    item: @Composable LazyItemScope.(item: T, itemWidth: Dp) -> Unit = { _, _ -> },
    itemPodcast: @Composable LazyGridItemScope.(item: T, itemWidth: Dp) -> Unit = { _, _ -> },
    loading: @Composable (itemWidth: Dp) -> Unit = { Box(modifier = Modifier.size(56.dp)) },
    error: @Composable (onRetry: (HorizontalList) -> Unit) -> Unit = { HorizontalListErrorItem(horizontalList, it) },
    showSecondText: Boolean = false,
    composableEnd: @Composable () -> Unit = {},
    isDiscoverList: Boolean = false
) {
    // BoxWithConstraints exposes maxWidth, which all the width math below depends on. fillMaxWidth
    // comes before the caller's modifier, so anything the caller adds is applied on top of the
    // full width.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        val itemSpacing = 16.dp
        val availableWidth = maxWidth
        // The fractional counts make the last visible item only partly fit. For example, at 360dp
        // width with Small: (360 - (16 + 34)) / 2.1 = 310 / 2.1 ≈ 147.6dp per item. The divisor is
        // used only by the `else` branches below.
        val expectedItemsInScreen = when (itemSize) {
            ItemSize.Big -> 1.5f
            ItemSize.Small -> 2.1f
            ItemSize.ExtraSmall -> 2.5f
        }
        // Skills items take 67% of the width (360dp gives 241.2dp). AbstractSeries takes the width
        // minus 73dp (360dp gives 287dp). The five typed lists share the same three-way choice on
        // their type.
        val itemWidth =
            when (horizontalList) {
                is HorizontalList.Skills -> availableWidth * 0.67f
                is HorizontalList.AbstractSeries -> availableWidth - (57.dp + itemSpacing)
                is HorizontalList.All -> when (horizontalList.type) {
                    // Articles items are nearly full width (360dp gives 308dp). These are the
                    // widths passed to the grid renderer, because this type is the one routed to
                    // LazyRowPodcastDiscovery below.
                    SectionType.Articles -> availableWidth - 52.dp
                    // Podcast items take 61% of the width (360dp gives 219.6dp). They go to the
                    // single-row renderer, since only Articles is routed to the grid.
                    SectionType.Podcast -> availableWidth * 0.61f
                    else -> (availableWidth - (itemSpacing + 34.dp)) / expectedItemsInScreen
                }
                is HorizontalList.ContinueWith -> when (horizontalList.type) {
                    SectionType.Articles -> availableWidth - 52.dp
                    SectionType.Podcast -> availableWidth * 0.61f
                    else -> (availableWidth - (itemSpacing + 34.dp)) / expectedItemsInScreen
                }
                is HorizontalList.Recommended -> when (horizontalList.type) {
                    SectionType.Articles -> availableWidth - 52.dp
                    SectionType.Podcast -> availableWidth * 0.61f
                    else -> (availableWidth - (itemSpacing + 34.dp)) / expectedItemsInScreen
                }
                is HorizontalList.LastPublished -> when (horizontalList.type) {
                    SectionType.Articles -> availableWidth - 52.dp
                    SectionType.Podcast -> availableWidth * 0.61f
                    else -> (availableWidth - (itemSpacing + 34.dp)) / expectedItemsInScreen
                }
                is HorizontalList.Library -> when (horizontalList.type) {
                    SectionType.Articles -> availableWidth - 52.dp
                    SectionType.Podcast -> availableWidth * 0.61f
                    else -> (availableWidth - (itemSpacing + 34.dp)) / expectedItemsInScreen
                }
                else -> (availableWidth - (itemSpacing + 34.dp)) / expectedItemsInScreen
            }

        // The title sits above the strip, separated by a spacer of the same 16dp used as the gap
        // between items.
        Column(modifier = Modifier.fillMaxWidth()) {
            // HorizontalListTitle receives the click callback, the optional article and abstract
            // lists, the section type and the trailing content slot. Showing the second text is
            // controlled by showSecondText.
            HorizontalListTitle(
                horizontalList = horizontalList,
                showDiscoverMore = showSecondText,
                onItemClicked = onListClicked,
                articles = articlesList,
                abstracts = abstractList,
                sectionType = sectionType,
                content = composableEnd
            )

            Spacer(modifier = Modifier.height(itemSpacing))

            // Each typed list repeats the same branching. Articles go to the grid with the item
            // renderer `itemPodcast`; any other type goes to the row with `item`. itemSpacing is
            // passed so the row gap matches the 16dp subtracted in the width math.
            when (horizontalList) {
                is HorizontalList.All -> {
                    // All uses a two-row grid, so with its 308dp-wide items (at 360dp) two items
                    // stack in each column.
                    if (horizontalList.type == SectionType.Articles) {
                        LazyRowPodcastDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            itemPodcast,
                            loading,
                            2,
                            error
                        )
                    } else {
                        LazyRowDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            item,
                            loading,
                            itemSpacing,
                            error
                        )
                    }
                }

                is HorizontalList.ContinueWith -> {
                    // ContinueWith is the only list given a single grid row, so its grid height
                    // comes out as 72dp instead of 160dp.
                    if (horizontalList.type == SectionType.Articles) {
                        LazyRowPodcastDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            itemPodcast,
                            loading,
                            1,
                            error
                        )
                    } else {
                        LazyRowDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            item,
                            loading,
                            itemSpacing,
                            error
                        )
                    }
                }

                is HorizontalList.Recommended -> {
                    if (horizontalList.type == SectionType.Articles) {
                        LazyRowPodcastDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            itemPodcast,
                            loading,
                            2,
                            error
                        )
                    } else {
                        LazyRowDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            item,
                            loading,
                            itemSpacing,
                            error
                        )
                    }
                }

                is HorizontalList.LastPublished -> {
                    if (horizontalList.type == SectionType.Articles) {
                        LazyRowPodcastDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            itemPodcast,
                            loading,
                            2,
                            error
                        )
                    } else {
                        LazyRowDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            item,
                            loading,
                            itemSpacing,
                            error
                        )
                    }
                }

                is HorizontalList.Library -> {
                    if (horizontalList.type == SectionType.Articles) {
                        LazyRowPodcastDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            itemPodcast,
                            loading,
                            2,
                            error
                        )
                    } else {
                        LazyRowDiscovery(
                            items,
                            onScrollPositionChange,
                            horizontalList,
                            itemWidth,
                            onRetryClicked,
                            item,
                            loading,
                            itemSpacing,
                            error
                        )
                    }
                }

                else -> {
                    // Skills, AbstractSeries and any other list kind always render as a single
                    // row, whatever their type.
                    LazyRowDiscovery(
                        items,
                        onScrollPositionChange,
                        horizontalList,
                        itemWidth,
                        onRetryClicked,
                        item,
                        loading,
                        itemSpacing,
                        error
                    )
                }
            }
        }
    }
}

/**
 * Renders the paged items as one LazyRow with 16dp padding at both ends and the given gap between
 * items. A single status cell follows the data when the state is Error or Loading.
 */
@Composable
fun <T> LazyRowDiscovery(
    items: LazyData<PagedList<T>>,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    horizontalList: HorizontalList,
    itemWidth: Dp,
    onRetryClicked: (HorizontalList) -> Unit = {},
    itemContent:
    @Composable
    LazyItemScope.(
        item: T,
        itemWidth: Dp
    ) -> Unit = {
            _,
            _,
        ->
    },
    loading: @Composable (itemWidth: Dp) -> Unit = {
        Box(modifier = Modifier.size(56.dp))
    },
    horizontalArrangement: Dp = 16.dp,
    error: @Composable (onRetry: (HorizontalList) -> Unit) -> Unit
) {
    // rememberLazyListState is created here, so the scroll offset is tied to this call site in the
    // composition. It is not hoisted to the caller.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(horizontalArrangement)
    ) {
        // If currentOrPrevious() or its data is null, no data cells are added and only the status
        // cell from the `when` below can appear. The callback runs inside each item's composition,
        // so it fires whenever an index is composed or recomposed as the row scrolls.
        items.currentOrPrevious()?.data?.let { list ->
            itemsIndexed(list) { index, element ->
                onScrollPositionChange(horizontalList, index)
                // Every item receives the same width computed by HorizontalListItem, so all cells
                // in the row are equally wide.
                itemContent(element, itemWidth)
            }
        }
        // The status cell is added after the data, so it appears at the end of whatever is already
        // listed. Error shows the error composable wired to onRetryClicked, Loading shows the
        // loading placeholder, and any other state adds nothing.
        when (items) {
            is LazyData.Error -> {
                // The error slot receives the retry callback rather than calling it directly, so
                // the retry happens only when the error UI invokes it.
                item {
                    error(onRetryClicked)
                }
            }

            is LazyData.Loading -> {
                item {
                    loading(itemWidth)
                }
            }

            else -> Unit
        }
    }
}

/**
 * Same flow as LazyRowDiscovery, but the items fill a LazyHorizontalGrid with `rows` fixed rows.
 * Items fill each column top to bottom before moving to the next column.
 */
@Composable
fun <T> LazyRowPodcastDiscovery(
    items: LazyData<PagedList<T>>,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    horizontalList: HorizontalList,
    itemWidth: Dp,
    onRetryClicked: (HorizontalList) -> Unit = {},
    itemPodcast:
    @Composable
    LazyGridItemScope.(
        item: T,
        itemWidth: Dp,
    ) -> Unit = {
            _,
            _,
        ->
    },
    loading: @Composable (itemWidth: Dp) -> Unit = {
        Box(modifier = Modifier.size(56.dp))
    },
    rows: Int,
    error: @Composable (onRetry: (HorizontalList) -> Unit) -> Unit
) {
    // The grid is always composed, so the loading or error item is shown even when there is
    // neither current nor previous data.
    run {
        // Each grid row is given a fixed height of 72dp, because a horizontal grid needs an
        // explicit height.
        val itemHeight = 72.dp
        val verticalSpacing = 16.dp
        // Row heights plus the gaps between rows: rows = 2 gives 72*2 + 16*1 = 160dp, and rows = 1
        // gives 72dp with no gap.
        val height = (itemHeight * rows + verticalSpacing * (rows - 1))
        // Spacing between columns is 0dp, so the horizontal gap depends only on the width each
        // item draws itself at.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(rows),
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            horizontalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // Index reporting works the same way as in the row version. Index 0 and index 1 share
            // the first column when rows is 2.
            items.currentOrPrevious()?.data?.let { list ->
                itemsIndexed(list) { index, element ->
                    onScrollPositionChange(horizontalList, index)
                    // The item is rendered in LazyGridItemScope with the caller's width, which is
                    // why this path takes `itemPodcast` instead of `item`.
                    itemPodcast(element, itemWidth)
                }
            }
            // The status cell is appended after the data. With several rows it goes into the next
            // free cell, which may be below the last item rather than in a new column.
            when (items) {
                is LazyData.Error -> {
                    // The error composable takes one cell and receives onRetryClicked to call when
                    // the user retries.
                    item {
                        error(onRetryClicked)
                    }
                }

                is LazyData.Loading -> {
                    // The loading placeholder gets the same itemWidth as the data cells, so it
                    // matches their column width.
                    item {
                        loading(itemWidth)
                    }
                }

                else -> Unit
            }
        }
    }
}
