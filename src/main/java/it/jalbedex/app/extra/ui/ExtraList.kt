/*
 * Renders the extra screen as a single vertical LazyColumn built from an ExtraState and a scroll
 * state held by the caller. A podcast row always comes first. The last-published, continue-with
 * and suggested article rows follow, each added only when its resolved data is non-empty or still
 * loading. Every row hands clicks, scroll-position reports, retries and menu taps back to the
 * caller's lambdas, so this composable keeps no state of its own.
 */
package it.jalbedex.app.extra.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.horizontal.ArticlesHorizontalList
import it.jalbedex.app.common.compose.horizontal.PodcastHorizontalList
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.extra.data.ExtraState
import kotlin.Pair

/**
 * The same callbacks are passed to every row, and each row is built with a different
 * HorizontalList, so a shared handler can tell rows apart by the HorizontalList it receives.
 */
@Composable
internal fun ExtraList(
  state: ExtraState,
  listState: LazyListState,
  onScrollPositionChange: (HorizontalList, Int) -> Unit,
  onHorizontalListClicked: (
    articleClicked: HorizontalList,
    sectionClicked: Pair<String, SectionType>?
  ) -> Unit,
  onArticleClicked: (article: Article) -> Unit,
  onPodcastClicked: (podcast: Podcast) -> Unit,
  onRetryClicked: (type: HorizontalList) -> Unit,
  onDotsClicked: (articleId: String, section: String) -> Unit
) {
  // Because listState comes from the caller, the vertical scroll position is kept outside this
  // function. The top padding of 30dp and bottom padding of 70dp apply to the scrolled content,
  // not to the viewport.
  LazyColumn(
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colors.background),
    state = listState,
    contentPadding = PaddingValues(
      start = 0.dp,
      top = 30.dp,
      end = 0.dp,
      bottom = 70.dp
    )
  ) {
    // Showing podcast on the top
    item(key = "podcast") {
      // This row is emitted unconditionally under a fixed key, so it stays first whatever the
      // article sections contain.
      PodcastHorizontalList(
        horizontalList = HorizontalList.All(SectionType.Podcast),
        items = state.podcast,
        onItemClicked = onPodcastClicked,
        onScrollPositionChange = onScrollPositionChange,
        onRetryClicked = onRetryClicked
      )
    }

    // Last published section
    val lastPublished = state.lastPublished.currentOrPrevious()
    // The expression `lastPublished?.isEmpty() == false` is true only for a non-null, non-empty
    // value. With null data and isLoading() true, the section still shows. With empty data and no
    // loading, the spacer and row are both skipped.
    if (lastPublished?.isEmpty() == false || state.lastPublished.isLoading()) {
      // This spacer has no key, so LazyColumn identifies it by position. The keyed rows keep their
      // item state when sections before them appear or disappear.
      item { Spacer(modifier = Modifier.height(40.dp)) }
      // List
      item(key = "newsPodcasts") {
        // The background colour is chosen from isLight(), so the band follows the current light or
        // dark theme.
        Box(
          modifier = Modifier
            .background(if (isLight()) secondaryVioletLight else blackDark96)
            .padding(
              start = 0.dp,
              top = 24.dp,
              end = 0.dp,
              bottom = 32.dp
            ),
          contentAlignment = Alignment.TopStart
        ) {
          // Only this list sets podcastTab, since it sits inside the coloured Box rather than
          // directly in the column.
          ArticlesHorizontalList(
            horizontalList = HorizontalList.LastPublished(SectionType.Articles),
            articles = state.lastPublished,
            onSectionClicked = { haState, sectionToExplore ->
              onHorizontalListClicked.invoke(
                haState,
                sectionToExplore
              )
            },
            onItemClicked = { onArticleClicked.invoke(it) },
            onPageEnd = { type, lastPosition ->
              onScrollPositionChange.invoke(
                type,
                lastPosition
              )
            },
            onLastItem = { type -> onRetryClicked(type) },
            podcastTab = true,
            user = state.user,
            onDotsClicked = { articleId, section -> onDotsClicked.invoke(articleId, section) },
            pinnedArticles = lastPublished?.data,
            type = SectionType.Articles
          )
        }
      }
    }

    // Continue with
    val continueWith = state.continueWith.currentOrPrevious()
    // This uses the same show rule as the last-published section: non-empty resolved data, or
    // loading.
    if (continueWith?.isEmpty() == false || state.continueWith.isLoading()) {
      item { Spacer(modifier = Modifier.height(40.dp)) }
      item(key = "continue_with") {
        // Articles receives the whole continueWith state, while pinnedArticles gets only the
        // resolved data, which is null when nothing has been resolved yet.
        ArticlesHorizontalList(
          horizontalList = HorizontalList.ContinueWith(SectionType.Articles),
          articles = state.continueWith,
          onSectionClicked = { haState, sectionToExplore ->
            onHorizontalListClicked.invoke(
              haState,
              sectionToExplore
            )
          },
          onItemClicked = { onArticleClicked.invoke(it) },
          onPageEnd = { type, lastPosition ->
            onScrollPositionChange.invoke(
              type,
              lastPosition
            )
          },
          onLastItem = { type -> onRetryClicked(type) },
          user = state.user,
          onDotsClicked = { articleId, section -> onDotsClicked.invoke(articleId, section) },
          pinnedArticles = continueWith?.data,
          type = SectionType.Articles
        )
      }
    }

    // Suggested section
    val suggested = state.suggested.currentOrPrevious()
    // This rule is stricter than the two above: suggested must be non-null even while loading. A
    // loading state with no current or previous value therefore adds nothing.
    if (suggested != null && (!suggested.isEmpty() || state.suggested.isLoading())) {
      // The choice depends on continueWith holding non-empty data. If continue-with was shown only
      // because it is loading, the title is used here instead of the divider.
      if (continueWith?.isEmpty() == false) {
        // The divider and the two spacers after it add 4dp + 8dp + 16dp = 28dp between the
        // continue-with row and the suggested row.
        item { Divider(thickness = 4.dp) }
        item(key = "divider_suggested") { Spacer(modifier = Modifier.height(8.dp)) }
        item { Spacer(modifier = Modifier.height(16.dp)) }
      } else {
        // The title takes the full width with 16dp side padding and is centred, in the theme's h1
        // style.
        item {
          Text(
            modifier = Modifier
              .fillMaxWidth()
              .padding(start = 16.dp, end = 16.dp),
            text = "SUGGERITI",
            style = MaterialTheme.typography.h1,
            textAlign = TextAlign.Center
          )
        }
      }
      // Suggested is non-null inside this branch, so the `suggested.data` passed below needs no
      // safe call.
      item(key = "suggested") {
        ArticlesHorizontalList(
          horizontalList = HorizontalList.Recommended(SectionType.Articles),
          articles = state.suggested,
          onSectionClicked = { haState, sectionToExplore ->
            onHorizontalListClicked.invoke(
              haState,
              sectionToExplore
            )
          },
          onItemClicked = { onArticleClicked.invoke(it) },
          onPageEnd = { type, lastPosition ->
            onScrollPositionChange.invoke(
              type,
              lastPosition
            )
          },
          onLastItem = { type -> onRetryClicked(type) },
          user = state.user,
          onDotsClicked = { articleId, section -> onDotsClicked.invoke(articleId, section) },
          pinnedArticles = suggested.data,
          type = SectionType.Articles
        )
      }
    }
  }
}
