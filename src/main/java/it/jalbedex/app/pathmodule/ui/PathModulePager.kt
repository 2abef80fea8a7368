/*
 * Stacks a 16 dp background-colored strip, a tab row and a horizontal pager from top to bottom.
 * The tab row and the pager get the same PagerState, so both show one current page. Page 0 lists
 * abstracts and page 1 lists articles, each with its own click, scroll-position and next-page
 * retry callbacks. Both pages share the user value and the dots callback.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.pathmodule.data.PathModuleState

@Composable
fun PathModulePager(
    pagerState: PagerState,
    abstractList: PagedList<Abstract>?,
    articleList: PagedList<Article>?,
    onAbstractClicked: (Abstract) -> Unit,
    onArticleClicked: (Article) -> Unit,
    user: LazyData<User>,
    onScrollPositionChange: (Int) -> Unit,
    state: PathModuleState,
    onBooksNextPageRetry: () -> Unit,
    onEpisodesNextPageRetry: () -> Unit,
    onScrollEpisodesPositionChange: (Int) -> Unit,
    onDotsClicked: (String, String?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed 16 dp gap above the tabs, filled with the theme's background color.
        Box(Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(MaterialTheme.colors.background))
        // Takes the same pagerState as the pager below, so the selected tab and the shown page
        // stay in step.
        PathModuleTabViewPager(pagerState, Modifier)
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The page count comes from pagerState. The when below draws content only for pages 0
            // and 1, so any other index shows an empty page.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) { page ->
                when (page) {
                    // Abstracts page. It pairs the abstract list with the books fields of state:
                    // booksPath and the books retry callback.
                    0 -> PathModulesAbstract(
                        abstractList,
                        user.currentOrPrevious(),
                        onAbstractClicked,
                        onScrollPositionChange,
                        state.booksPath,
                        onBooksNextPageRetry,
                        onDotsClicked
                    )

                    // Articles page, built like page 0 but with the episodes path, the episodes
                    // scroll callback and the episodes retry callback.
                    1 -> PathModulesArticle(
                        articleList,
                        user.currentOrPrevious(),
                        onArticleClicked,
                        onScrollEpisodesPositionChange,
                        state.episodesPath,
                        onEpisodesNextPageRetry, onDotsClicked
                    )
                }
            }
        }
    }
}
