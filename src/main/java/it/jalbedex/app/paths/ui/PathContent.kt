/*
 * Builds the path detail screen in Compose. A LazyColumn lays out the cover image, an optional
 * company badge, the title and the subtitle, then a sticky header and one block of module content,
 * both built by helper classes. After the list, invoke emits a status-bar strip, a top app bar and
 * the toolbar actions, whose opacity follows the scroll position. The class only holds states,
 * sizes and callbacks from its creator and hands them on to PathStickyHeaderContent,
 * PathItemContent and ToolbarPathActions.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.detail.DetailB2bCompanyItem
import it.jalbedex.app.common.compose.detail.DetailCatchLineItem
import it.jalbedex.app.common.compose.detail.DetailTitleItem
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.PathModule
import it.jalbedex.app.paths.data.PathData
import it.jalbedex.app.paths.data.PathState

/**
 * The Float sizes are raw numbers turned into dp where they are used. firstVisibleItemIndex and
 * percent are State objects, so reading their value inside invoke makes the overlay recompose as
 * they change.
 */
internal class PathContent(
    private val scrollState: LazyListState,
    private val heightBg: Float,
    private val pathState: PathState,
    private val statusBarHeight: Float,
    private val pagerState: PagerState,
    private val onBookEpisodeClicked: (BooksEpisodes) -> Unit,
    private val readMoreBooks: (PathModule) -> Unit,
    private val getAndExpandModule: (Int, Boolean) -> Unit,
    private val updateVisibilityModulesModules: (String) -> Unit,
    private val updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    private val onDotsClicked: (String, String?) -> Unit,
    private val onBack: () -> Unit,
    private val onSharePath: () -> Unit,
    private val firstVisibleItemIndex: State<Int>,
    private val percent: State<Float>,
    private val spacerVerticalItems: Float,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(pathData: PathData) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {

            item {
                PathImage(heightBg.dp, pathData.path.image)
            }

            item {
                Spacer(Modifier.height((spacerVerticalItems * 2).dp))
            }

            // The company data is read from currentOrPrevious() for each field. A null anywhere in
            // the chain gives null for that field.
            val logoCompany = pathState.user.currentOrPrevious()?.b2BCompany?.logoCompany
            val nameCompany = pathState.user.currentOrPrevious()?.b2BCompany?.nameCompany

            // Only the logo decides whether the company item is added. The name may still be null
            // and is passed as it is.
            if (logoCompany != null) {
                item {
                    DetailB2bCompanyItem(
                        logoCompany,
                        nameCompany
                    )
                }
            }

            // The two spacers around the company item stay in place even when it is skipped, so
            // that gap becomes four spacer units high.
            item {
                Spacer(Modifier.height((spacerVerticalItems * 2).dp))
            }

            item {
                DetailTitleItem(pathData.path.title, padding = PaddingValues(horizontal = 20.dp), center = true)
            }

            item {
                Spacer(Modifier.height(spacerVerticalItems.dp))
            }

            item {
                DetailCatchLineItem(
                    pathData.path.subtitle,
                    fontSize = 14.sp,
                    padding = PaddingValues(horizontal = 20.dp),
                    color = MaterialTheme.colors.secondary
                )
            }

            // stickyHeader needs the ExperimentalFoundationApi opt-in on invoke. It keeps the
            // header pinned at the top of the list once the items above it scroll away.
            stickyHeader {
                // The with block calls the helper's own invoke with the new instance as receiver.
                // The header gets the same pagerState instance that PathItemContent gets below.
                with(PathStickyHeaderContent(spacerVerticalItems, statusBarHeight.dp, pathData, pagerState)) { invoke() }
            }

            // All module and book content is placed in this single lazy item, so the list measures
            // it as one row.
            item {
                with(PathItemContent(
                    pagerState,
                    pathData,
                    onBookEpisodeClicked,
                    readMoreBooks,
                    pathState,
                    getAndExpandModule,
                    updateVisibilityModulesModules,
                    updateIndexModuleAndBookPath,
                    onDotsClicked
                )) { invoke() }
            }
        }

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier.alpha(if (firstVisibleItemIndex.value == 0) percent.value else 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This strip takes the status-bar inset height and fills it with the background
                // colour, so the app bar sits below the status bar.
                Box(
                    modifier = Modifier
                        .windowInsetsTopHeight(WindowInsets.statusBars)
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                )
                JalbeDexTopAppBar(
                    title = pathData.path.title,
                    textSize = 14.sp,
                    navigation = { }
                )
            }
        }

        // The same alpha rule as the top bar is applied here, so the actions fade together with
        // it.
        ToolbarPathActions(
            onBack,
            onSharePath,
            if (firstVisibleItemIndex.value == 0) percent.value else 1f
        )
    }
}
