/*
 * Renders the abstracts tab of the library as a vertical list that can be pulled to refresh, built
 * entirely from one LibraryState. The first block shows the library's own abstracts. It is either
 * an empty-state placeholder or a horizontal carousel, and the choice rests on whether the loaded
 * list is empty. Four title rows follow in a fixed order: continue-with, completed, liked and
 * offline. Each header shows a count string, or a small loading spinner while that count is
 * unknown. Taps, page changes, retries and menu actions are passed straight out through the
 * callbacks. Refreshing is driven by onRefresh together with state.isAbstractRefreshing.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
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
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.common.compose.horizontal.HorizontalListTitle
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.extension.getStringSizeForLibrarySection
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.library.R
import it.jalbedex.app.library.data.LibraryState
import kotlin.Pair

/**
 * The only state this composable remembers is the pull-refresh state, and the caller owns
 * lazyListState. The indicator spins while state.isAbstractRefreshing is true, so after calling
 * onRefresh the caller must set that flag back to false, or the spinner never stops.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LibraryAbstractList(
    state: LibraryState,
    user: LazyData<User>,
    lazyListState: LazyListState,
    topPadding: Dp,
    onHorizontalListClicked: (horizontalList: HorizontalList, sectionType: Pair<String, SectionType>?) -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    onRefresh: () -> Unit,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onRetryClicked: (HorizontalList) -> Unit = {},
    onDotsClicked: (modalName: String, shareUrl: String) -> Unit
){
    // The refresh state is rebuilt from isAbstractRefreshing on each recomposition. The same flag
    // feeds the indicator below, which keeps the gesture and the spinner in step.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isAbstractRefreshing,
        onRefresh = onRefresh
    )

    // The pullRefresh modifier sits on the outer Box, so a drag anywhere over the list is caught.
    // The Box also lets the indicator overlay the LazyColumn instead of taking up a list slot.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {


        // The top padding is inside the scrolling content, so the first item starts below
        // topPadding but can scroll up under it. The 30dp at the bottom keeps the closing divider
        // clear of the edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            state = lazyListState,
            contentPadding = PaddingValues(top = topPadding, bottom = 30.dp),
        ) {

            // The placeholder shows only when a current or previous value exists and is empty. A
            // null value means nothing has loaded yet, so that case falls to the else branch,
            // where the header count shows a spinner instead.
            if(state.libraryAbstracts.currentOrPrevious()?.isEmpty() == true){

                // The whole placeholder is a single lazy item, so it scrolls as one block.
                item {
                    // The count is fixed at "0" because this branch already knows the list is
                    // empty.
                    HorizontalListTitle(
                        horizontalList = HorizontalList.Library(SectionType.Abstracts),
                        onItemClicked = onHorizontalListClicked,
                        content = {
                            ItemBoxNumber(
                                horizontalList = HorizontalList.Library(SectionType.Abstracts),
                                itemSize = "0",
                                onHorizontalListClicked = onHorizontalListClicked,
                                sectionType = SectionType.Abstracts
                            )
                        },
                        sectionType = SectionType.Abstracts
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ){
                        // The button's click handler does nothing, so here it works as a
                        // decorative icon. Its two background colours switch between light and
                        // dark theme through isLight().
                        JalbeDexCircleButton(
                            internalBackground = if (isLight()) secondaryVioletLight else blackDark88,
                            externalBackground = if (isLight()) secondaryVioletLight.copy(0.48f) else blackDark96,
                            size = 80.dp,
                            onClick = {  },
                            icon = R.drawable.library_off,
                            iconSize = 32.dp,
                            iconTint = MaterialTheme.colors.primaryVariant
                        )
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    Text4Books(
                        text = stringResource(R.string.LIBRARY_empty_books),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        color = MaterialTheme.colors.backgroundFirst
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }


            }else{

                // abstractsData is null until some value has loaded. In that case stringSize is
                // also null, and the header falls back to the spinner.
                val abstractsData = state.libraryAbstracts.currentOrPrevious()?.data
                val stringSize = abstractsData?.getStringSizeForLibrarySection()

                item {

                    // items receives the whole lazy wrapper, so the carousel can react to loading
                    // and failure itself. abstracts receives only the unwrapped list, which may be
                    // null.
                    AbstractsHorizontalList(
                        horizontalList = HorizontalList.Library(SectionType.Abstracts),
                        items = state.libraryAbstracts,
                        userData = user,
                        onHeaderClicked = onHorizontalListClicked,
                        header = {
                            if (stringSize != null) {
                                // The count string comes from getStringSizeForLibrarySection on
                                // the loaded data. The same list is passed along so the count box
                                // can forward it.
                                ItemBoxNumber(
                                    horizontalList = HorizontalList.Library(SectionType.Abstracts),
                                    onHorizontalListClicked = onHorizontalListClicked,
                                    sectionType = SectionType.Abstracts,
                                    itemSize = stringSize,
                                    abstracts = abstractsData
                                )
                            }else{
                                Loading(modifier = Modifier.size(30.dp))
                            }
                        },
                        onItemClicked = {
                            onAbstractClicked(it)
                        },
                        onPageChanged = onScrollPositionChange,
                        onMoreClicked = onRetryClicked,
                        onDotsClicked = onDotsClicked,
                        type = SectionType.Abstracts,
                        abstracts = abstractsData
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                }
            }

            // The four sections are drawn in this order. lastIndex is 3, the Offline entry, and
            // the final divider below depends on that.
            val sectionsList = listOf(HorizontalList.ContinueWith(SectionType.Abstracts), HorizontalList.Completed(SectionType.Abstracts), HorizontalList.Liked(SectionType.Abstracts), HorizontalList.Offline(OfflinePage.Abstracts))

            // data and stringSize are computed outside each item lambda and captured by it. Each
            // section therefore reads its own values when it is composed.
            sectionsList.forEachIndexed { index, horizontalList ->

                val stringSize: String?
                var data: List<Abstract> = emptyList()

                // Every branch assigns stringSize, which is a val that must be set exactly once.
                // data starts out empty and is replaced only where the state holds a value.
                when(horizontalList){
                    is HorizontalList.ContinueWith -> {
                        data = state.continueWithAbstracts?.data ?: emptyList()
                        // horizontalList.type is always Abstracts for the list built above, so the
                        // count is null only when continueWithAbstracts is null. For example, a
                        // loaded value gives its formatted size, while null makes the header show
                        // the spinner.
                        stringSize = if(horizontalList.type is SectionType.Abstracts && state.continueWithAbstracts != null) state.continueWithAbstracts.getStringSizeForLibrarySection() else null
                    }
                    is HorizontalList.Completed -> {
                        data = state.completedAbstracts?.data ?: emptyList()
                        stringSize = if(horizontalList.type is SectionType.Abstracts && state.completedAbstracts != null) state.completedAbstracts.getStringSizeForLibrarySection() else null
                    }
                    is HorizontalList.Liked -> {
                        data = state.likedAbstracts?.data ?: emptyList()
                        stringSize = if(horizontalList.type is SectionType.Abstracts && state.likedAbstracts != null) state.likedAbstracts.getStringSizeForLibrarySection() else null
                    }
                    is HorizontalList.Offline -> {
                        // The offline count is the plain list size. For example, three saved
                        // abstracts show "3". data is not set here and stays an empty list.
                        stringSize = if(horizontalList.page is OfflinePage.Abstracts && state.offlineAbstracts != null) state.offlineAbstracts.size.toString() else null
                    }
                    else -> stringSize = null
                }

                // Every section is one lazy item. A divider with 16dp of space on each side
                // separates it from the block above.
                item{
                    Spacer(modifier = Modifier.height(16.dp))
                    JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                    Spacer(modifier = Modifier.height(16.dp))

                    // The title gets the same data as the count box, which is the empty list
                    // whenever that state value is null.
                    HorizontalListTitle(
                        horizontalList = horizontalList,
                        onItemClicked = onHorizontalListClicked,
                        content = {
                            if (stringSize != null) {
                                // A count is shown once it is known; until then a 30dp spinner
                                // takes its place.
                                ItemBoxNumber(
                                    horizontalList = horizontalList,
                                    itemSize = stringSize,
                                    onHorizontalListClicked = onHorizontalListClicked,
                                    sectionType = SectionType.Abstracts,
                                    abstracts = data
                                )
                            }else{
                                Loading(modifier = Modifier.size(30.dp))
                            }
                        },
                        abstracts = data,
                        sectionType = SectionType.Abstracts
                    )

                    // Only after the last section, the Offline row at index 3, are a spacer and a
                    // closing divider added. Without this the list would end with no divider.
                    if (index == sectionsList.lastIndex) Spacer(modifier = Modifier.height(16.dp))
                    if (index == sectionsList.lastIndex) {
                        JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                    }
                }

            }

        }

        // The indicator is centred at the top and pushed down by topPadding. That makes it appear
        // at the visible top of the list rather than under the padding area.
        PullRefreshIndicator(
            refreshing = state.isAbstractRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = topPadding)
        )
    }


}
