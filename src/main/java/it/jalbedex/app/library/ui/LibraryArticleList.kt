/*
 * Renders the library's article tab as one pull-to-refresh scrolling column. It shows a
 * pinned-articles row (or an empty-state block when there are none), then four titled sections
 * separated by dividers, then a closing EpisodeBox. All content comes from the LibraryState passed
 * in. The only state kept here is the remembered pull-refresh state. User actions leave only
 * through the callback parameters, so navigation and reloading happen in the caller. The list
 * content and the refresh indicator are both offset by the same topPadding, so the spinner appears
 * at the top edge of the visible list.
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
import androidx.compose.material.Divider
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

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexCircleButton
import it.jalbedex.app.common.compose.horizontal.ArticlesHorizontalList
import it.jalbedex.app.common.compose.horizontal.HorizontalListTitle
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.extension.getStringSizeForLibrarySection
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.library.R as LR
import it.jalbedex.app.library.data.LibraryState

/**
 * The caller owns lazyListState, so the scroll position is kept and controlled outside this
 * function. onHorizontalListClicked receives the tapped section and, from the title widgets, an
 * optional id/type pair.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LibraryArticleList(
    state: LibraryState,
    lazyListState: LazyListState,
    topPadding: Dp,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    onArticleClicked: (Article) -> Unit,
    onRefresh: () -> Unit,
    onDotsClicked: (articleId: String, sectionId: String) -> Unit,
) {
    // Read once per composition and passed to both the pull-refresh state and the indicator, so
    // the two always agree on whether a refresh is running.
    val articleRefreshing = state.isArticleRefreshing
    // A completed pull calls onRefresh. The indicator keeps spinning only while
    // state.isArticleRefreshing stays true, so the caller must set it back to false when loading
    // ends.
    val articleRefreshState = rememberPullRefreshState(articleRefreshing, { onRefresh() })
    // pullRefresh sits on the outer Box so the LazyColumn's overscroll at the top reaches it, and
    // the indicator can be drawn as a sibling above the list.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(articleRefreshState)) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            lazyListState,
            contentPadding = PaddingValues(top = topPadding, bottom = 30.dp)
        ) {
            // Whenever dataOrNull yields null, the list is treated as empty. That case falls into
            // the empty-state branch below, not a loading spinner.
            val articles = state.libraryArticles.dataOrNull() ?: emptyList()
            if (articles.isNotEmpty()) {
                // The count label is computed once, outside the lazy item, and reused by the title
                // lambda.
                val articlesNumber = articles.getStringSizeForLibrarySection()
                item {
                    // The same articles are passed three ways: as a single paged list built by
                    // toPagedList(0, true), as pinnedArticles, and to the title box for its count.
                    ArticlesHorizontalList(
                        HorizontalList.Library(SectionType.Articles),
                        articles.toPagedList(0, true).toData(),
                        onSectionClicked = onHorizontalListClicked,
                        onItemClicked = onArticleClicked,
                        user = state.user,
                        onDotsClicked = onDotsClicked,
                        title = {
                            ItemBoxNumber(
                                HorizontalList.Library(SectionType.Articles),
                                articlesNumber,
                                onHorizontalListClicked = onHorizontalListClicked,
                                sectionType = SectionType.Articles,
                                articles = articles
                            )
                        },
                        pinnedArticles = articles,
                        type = SectionType.Articles
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            } else {
                // Empty-state branch: the title still renders with a hard-coded count of "0",
                // followed by an icon and an explanatory text.
                item {
                    HorizontalListTitle(
                        horizontalList = HorizontalList.Library(SectionType.Articles),
                        onItemClicked = onHorizontalListClicked,
                        showArrow = true,
                        sectionType = SectionType.Articles,
                        content = {
                            ItemBoxNumber(
                                HorizontalList.Library(SectionType.Articles),
                                "0",
                                onHorizontalListClicked = onHorizontalListClicked,
                                sectionType = SectionType.Articles,
                            )
                        }
                    )
                    Spacer(Modifier.height(24.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The click handler is a no-op and animation is off, so the button acts
                        // only as a decorative icon here.
                        JalbeDexCircleButton(
                            icon = R.drawable.library_off,
                            iconTint = MaterialTheme.colors.primaryVariant,
                            size = 80.dp,
                            iconSize = 32.dp,
                            internalBackground = if (isLight()) secondaryVioletLight.copy(alpha = 0.48f) else blackDark96,
                            externalBackground = if (isLight()) secondaryVioletLight else blackDark88,
                            onClick = {},
                            isAnimated = false
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    Text4Books(
                        text = stringResource(LR.string.LIBRARY_empty_episodes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        fontSize = 16.sp,
                        fontFamily = archivio,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.backgroundFirst
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            // The order of this list sets the on-screen order of the sections. It also decides
            // which section is last, and that last section triggers the footer.
            val library = listOf(
                HorizontalList.ContinueWith(SectionType.Articles),
                HorizontalList.Completed(SectionType.Articles),
                HorizontalList.Offline(OfflinePage.Articles),
                HorizontalList.PodcastFollowed
            )
            // Each entry adds four lazy items: spacer, divider, spacer and title. The final entry
            // adds two more for the footer.
            library.forEachIndexed { index, horizontalList ->
                val list = when (horizontalList) {
                    is HorizontalList.ContinueWith -> state.continueWithArticles?.data ?: emptyList()
                    is HorizontalList.Completed -> state.completedArticles?.data ?: emptyList()
                    is HorizontalList.Offline -> emptyList()
                    // Offline and followed-podcast sections get no article list here. Only their
                    // count label is derived from state, below.
                    HorizontalList.PodcastFollowed -> emptyList()
                    else -> emptyList()
                }
                // A null itemSize means the backing field in state is still null, and the title
                // then shows a 30dp Loading spinner instead of a count. For example, if
                // continueWithArticles is null the spinner appears, while three offline articles
                // give the label "3".
                val itemSize = when (horizontalList) {
                    is HorizontalList.ContinueWith -> if (horizontalList.type is SectionType.Articles && state.continueWithArticles != null) {
                        state.continueWithArticles.getStringSizeForLibrarySection()
                    } else {
                        null
                    }

                    is HorizontalList.Completed -> if (horizontalList.type is SectionType.Articles && state.completedArticles != null) {
                        state.completedArticles.getStringSizeForLibrarySection()
                    } else {
                        null
                    }
                    is HorizontalList.Offline -> if (horizontalList.page is OfflinePage.Articles && state.offlineArticles != null) {
                        // The offline count is the raw list size converted to a string, not passed
                        // through getStringSizeForLibrarySection like the other sections.
                        state.offlineArticles.size.toString()
                    } else {
                        null
                    }
                    // PodcastFollowed is matched as a single object rather than by type check, and
                    // its count does not depend on SectionType.
                    HorizontalList.PodcastFollowed -> if (state.followedPodcasts != null) {
                        state.followedPodcasts.getStringSizeForLibrarySection()
                    } else {
                        null
                    }
                    else -> null
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    Divider()
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The title receives the section's article list and, when a count exists, an
                // ItemBoxNumber that can also forward clicks for that section.
                item {
                    HorizontalListTitle(
                        horizontalList = horizontalList,
                        onItemClicked = onHorizontalListClicked,
                        showArrow = true,
                        articles = list,
                        sectionType = SectionType.Articles,
                        content = {
                            if (itemSize != null) {
                                ItemBoxNumber(
                                    horizontalList,
                                    itemSize,
                                    onHorizontalListClicked = onHorizontalListClicked,
                                    sectionType = SectionType.Articles,
                                    articles = list,
                                )
                            } else {
                                Loading(
                                    modifier = Modifier.size(30.dp),
                                )
                            }
                        }
                    )
                }
                // Runs only once, after the fourth section (PodcastFollowed), so the footer is
                // appended at the very end of the column.
                if (index == library.lastIndex) {
                    item {
                        Spacer(modifier = Modifier.height(82.dp))
                    }
                    item {
                        // EpisodeBox and its trailing 82dp spacer share one lazy item, so they
                        // scroll in and out together. The 30dp bottom contentPadding adds to that
                        // space.
                        EpisodeBox()
                        Spacer(
                            Modifier.height(
                                82.dp
                            )
                        )
                    }
                }
            }
        }
        // Placed after the LazyColumn inside the Box so it is drawn on top of the list. It uses
        // the same topPadding as the list content.
        PullRefreshIndicator(
            refreshing = articleRefreshing,
            state = articleRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = topPadding)
        )
    }
}
