/*
 * Renders a paged podcast collection by handing everything to the generic Grid, with
 * PodcastSectionItem as the content of each cell and an empty emptyContent. Both click callbacks
 * are passed into every cell, while the retry and scroll callbacks go straight to Grid.
 */
package it.jalbedex.app.common.compose.grid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.podcast.PodcastSectionItem
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

/**
 * Defaults are 20 dp padding on each axis, 8 dp spacing and a 70 dp itemWidth. When no state is
 * passed, a remembered LazyListState is used, so a caller that needs the scroll position must pass
 * its own.
 */
@Composable
fun PodcastGrid(
  podcasts: LazyData<PagedList<Podcast>>,
  firstPage: LazyData<Unit>,
  horizontalPadding: Dp = 20.dp,
  verticalPadding: Dp = 20.dp,
  spacing: Dp = 8.dp,
  itemWidth: Dp = 70.dp,
  state: LazyListState = rememberLazyListState(),
  onFirstPageRetry: () -> Unit,
  onNextPageRetry: () -> Unit,
  onScrollPositionChange: (Int) -> Unit,
  onPodcastClicked: (Podcast) -> Unit,
  content: @Composable () -> Unit = {},
  onDotsPodcastClicked: (id: String) -> Unit,
) {
  Grid(
    data = podcasts,
    firstPage = firstPage,
    horizontalPadding = horizontalPadding,
    verticalPadding = verticalPadding,
    spacing = spacing,
    itemWidth = itemWidth,
    state = state,
    onFirstPageRetry = onFirstPageRetry,
    onNextPageRetry = onNextPageRetry,
    onScrollPositionChange = onScrollPositionChange,
    itemComposable = { podcast, width ->
      PodcastSectionItem(
        podcast = podcast,
        width = width,
        onItemClicked = onPodcastClicked,
        onDotsPodcastClicked = onDotsPodcastClicked,
      )
    },
    content = content,
    emptyContent = {},
  )
}
