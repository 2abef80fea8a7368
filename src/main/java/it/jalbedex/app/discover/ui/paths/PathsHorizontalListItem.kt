/*
 * Shows a horizontally scrolling grid of paths, optionally headed by a company logo and name,
 * followed by a title and a trailing loading or error cell chosen from the LazyData state.
 * PathsHorizontalListItem measures the available width, then uses the page of paths and its
 * first-page flag to pick the row count and the grid height. It passes that width to each PathItem
 * and to the loading slot. Each composed cell reports its index through onScrollPositionChange.
 * PathItemLoading draws a shimmering placeholder card at a fixed height.
 */
package it.jalbedex.app.discover.ui.paths

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.horizontal.HorizontalListErrorItem
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.discover.R
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path

/**
 * The Boolean in the pair is read as the first-page flag. The loading slot receives a width. The
 * error slot receives the retry callback and by default renders HorizontalListErrorItem for this
 * horizontalList.
 */
@Composable
fun PathsHorizontalListItem(
    paths: LazyData<Pair<PagedList<Path>, Boolean>>,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onRetryClicked: (HorizontalList) -> Unit,
    onItemClicked: (Path) -> Unit,
    horizontalList: HorizontalList.Paths,
    loading: @Composable (Dp) -> Unit = { PathItemLoading(it) },
    user: LazyData<User>,
    error: @Composable (onRetry: (HorizontalList) -> Unit) -> Unit = { HorizontalListErrorItem(horizontalList, it) },
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val width = this.maxWidth
        // Everything below is drawn only when currentOrPrevious returns a pair, so data kept from
        // before stays on screen while a Loading or Error state is shown.
        paths.currentOrPrevious()?.let {
            val ifFirstPage = it.second
            val areLessThanThree = it.first.data.size < 3
            val isSingleItem = it.first.data.size == 1
            // One path gives a single row. Two or more paths give two rows, so for example three
            // paths fill the first column and spill into a second.
            val rows = if (isSingleItem) 1 else 2
            // Taller items when the first page holds fewer than three paths
            val itemHeight = (if (ifFirstPage && areLessThanThree) 128 else 104).dp
            // The extra 16dp matches the 16dp vertical spacing between the two rows. For example,
            // two paths on the first page give 128 × 2 + 16 = 272dp, while one path gives just
            // 128dp (or 104dp when the first-page flag is false).
            val heightGrid = if (isSingleItem) {
                itemHeight * rows
            } else {
                itemHeight * rows + 16.dp
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 32.dp)
            ) {
                // The company header appears only when the user data carries both a logo and a
                // name; if either is null, the header is skipped.
                val logoCompany = user.currentOrPrevious()?.b2BCompany?.logoCompany
                val nameCompany = user.currentOrPrevious()?.b2BCompany?.nameCompany
                if (logoCompany != null && nameCompany != null) {
                    DetailB2bHomeCompanyItem(
                        logoCompany,
                        nameCompany
                    )
                }
                Text4Books(
                    text = stringResource(id = R.string.COMMON_horizontal_list_paths),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )
                Row{
                    LazyHorizontalGrid(
                        rows = GridCells.Fixed(rows),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(heightGrid),
                        state = rememberLazyGridState(),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(0.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        itemsIndexed(
                            items = it.first.data
                        ) { index, path ->
                            path.let {
                                // This call runs while each cell is being composed. A lazy grid
                                // composes cells as they scroll into view, so the caller receives
                                // the indices reached during scrolling, and again on
                                // recomposition.
                                onScrollPositionChange(horizontalList, index)
                                PathItem(
                                    it,
                                    onItemClicked,
                                    width,
                                    ifFirstPage,
                                    areLessThanThree
                                )
                            }
                        }
                        // The extra cell is appended after the data cells. On Loading its width is
                        // the box width minus 70dp, so a 360dp box gives a 290dp placeholder.
                        when (paths) {
                            is LazyData.Error -> item { error(onRetryClicked) }
                            is LazyData.Loading -> item { loading(width - 70.dp) }
                            else -> { /* Do nothing */ }
                        }
                    }
                }

            }
        }
    }
}

/**
 * This is the fixed height of the loading card only. It does not depend on the itemHeight used to
 * size the grid.
 */
private val pathItemHeight = 302.dp


@Composable
fun PathItemLoading(width: Dp) {
    // The caller's width sets the card's width, and the card fills it. For example, the list
    // passes the box width minus 70dp.
    Box(modifier = Modifier.width(width)) {
        Card(
            shape = RoundedCornerShape(10.dp),
            modifier = with(PlaceHolder) {
                Modifier
                    .fillMaxWidth()
                    .height(pathItemHeight)
                    .placeholder(
                        visible = true,
                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                    )
            }
        ) {
        }
    }
}
