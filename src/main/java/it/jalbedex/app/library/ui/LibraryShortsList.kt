/*
 * Draws the library's shorts section as a pull-to-refresh screen built from LibraryState. It takes
 * the current or previous data of state.libraryShorts. When that data holds at least one item, it
 * shows a lazy list of cards with a heading and a trailing row picked by the paging state.
 * Otherwise it shows a static column with the heading and then a shimmer, a retry row or an
 * empty-state message. The refresh gesture and the indicator both read state.isShortsRefreshing,
 * and scroll and retry events go back to the caller tagged with HorizontalList.Shorts.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexCircleButton
import it.jalbedex.app.common.compose.horizontal.HorizontalListErrorItem
import it.jalbedex.app.common.compose.shorts.CardShortsLibrary
import it.jalbedex.app.common.compose.shorts.ShortItemShimmer
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.library.R
import it.jalbedex.app.library.data.LibraryState

/**
 * paddingTop is applied three times: as a spacer before the first card, as top padding on the
 * empty column, and as the indicator's offset. onRetry is used only when there is no data to show,
 * and onRetryList only for the error row under existing data.
 */
@Composable
fun LibraryShortsList(
    state: LibraryState,
    lazyListState: LazyListState,
    paddingTop : Dp,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onRetryList: (HorizontalList) -> Unit,
    onShortDotsClicked: (Pair<Concept, Abstract>) -> Unit,
    onAbstractClicked: (Abstract) -> Unit

) {
    /** PAGINATION LIST */
    val libraryShorts = state.libraryShorts.currentOrPrevious()
    /** REFRESH */
    val pullRefreshState = rememberPullRefreshState(state.isShortsRefreshing,onRefresh)

    // The pullRefresh modifier sits on the outer Box, so the gesture works in both the list branch
    // and the empty branch.
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .pullRefresh(pullRefreshState) ,
        contentAlignment = Alignment.TopStart
    ){

        // The comparison with false is true only when the data is non-null and holds items. Both
        // null and empty data fall to the else branch.
        if(libraryShorts?.isEmpty() == false) {

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                state = lazyListState
            ) {

                // onScrollPositionChange runs inside each item's content, so it fires with an
                // item's index whenever that item is composed. That happens on every
                // recomposition, not just once per scroll.
                itemsIndexed(
                    items = libraryShorts.data
                ) { index, item ->
                    onScrollPositionChange(HorizontalList.Shorts, index)

                    // The heading sits inside the first item, not in an item of its own, so it
                    // scrolls away with the cards. Every index still matches its data position, so
                    // index 0 is data[0].
                    if (index == 0) {

                        Spacer(modifier = Modifier.height(paddingTop))

                        Text4Books(
                            text = stringResource(R.string.LIBRARY_shorts),
                            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio,
                            lineHeight = 22.sp
                        )

                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    CardShortsLibrary(
                        item,
                        onShortDotsClicked,
                        onAbstractClicked
                    )

                }

                /** BOTTOM ERROR */
                when (state.libraryShorts) {
                    is LazyData.Error -> {
                        // An error while data still exists keeps the cards on screen and adds a
                        // retry row at the end. That row passes HorizontalList.Shorts to
                        // onRetryList.
                        item {
                            HorizontalListErrorItem(HorizontalList.Shorts, onRetryList)
                        }
                    }

                    is LazyData.Loading -> {
                        item {}
                    }

                    else -> {}
                }

            }
        }
        else{

            // This branch covers both null and empty data. The top padding is set on the column
            // itself instead of through a spacer item.
            Column(
                modifier = Modifier.fillMaxSize().padding(top = paddingTop) .background(MaterialTheme.colors.background),
                verticalArrangement =   Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
                    // This heading uses a 20.sp line height, while the heading in the list uses
                    // 22.sp.
                    Text4Books(
                        text = stringResource(R.string.LIBRARY_shorts),
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        lineHeight = 20.sp
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Only a loading state with no data shows the shimmer. An error with no data shows
                // a retry row instead.
                if(state.libraryShorts.isLoading()) {
                    ShortItemShimmer()
                }
                else if (state.libraryShorts is LazyData.Error) {
                    // The lambda ignores the list argument that the row passes and calls onRetry
                    // instead.
                    HorizontalListErrorItem(HorizontalList.Shorts, { onRetry() })
                }
                else{
                    // The empty-state colours follow the theme. A light theme fills the circle
                    // with the violet at 48 percent alpha and draws its border in full violet. A
                    // dark theme uses the two dark greys.
                    val containerColor =
                        if (isLight()) secondaryVioletLight.copy(alpha = .48f) else blackDark96
                    val borderColor = if (isLight()) secondaryVioletLight else blackDark88

                    JalbeDexCircleButton(
                        icon = R.drawable.library_off,
                        iconTint = MaterialTheme.colors.primaryVariant,
                        size = 80.dp,
                        iconSize = 32.dp,
                        externalBackground = borderColor,
                        internalBackground = containerColor,
                        onClick = { }
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Text4Books(
                        text = stringResource(R.string.LIBRARY_empty_shorts),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center
                    )
                }

            }

        }

        // The indicator is declared last in the Box, so it draws over the list or column. It is
        // centred at the top and pushed down by paddingTop.
        PullRefreshIndicator(
            refreshing = state.isShortsRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = paddingTop)
        )
    }

}
