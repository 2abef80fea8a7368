/*
 * Shows a paged list of articles as a scrolling column, with a top gap, dividers between rows and
 * a footer that reflects the next-page state. The caller passes in the scroll state, callbacks and
 * the next-page state, and the list only draws them. Each row reports its index through
 * onScrollEpisodesPositionChange as it is composed.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

@Composable
internal fun PathModulesArticle(
  list: PagedList<Article>?,
  user: User?,
  onArticleClicked: (Article) -> Unit,
  onScrollEpisodesPositionChange: (index: Int) -> Unit,
  episodesPath: LazyData<PagedList<Article>>,
  onEpisodesNextPageRetry: () -> Unit,
  onDotsClicked: (articleId: String, parentId: String?) -> Unit,
  state: LazyListState = rememberLazyListState()
) {

  // If the list or its data is null, nothing is drawn, including the footer.
  list?.data?.let { articleList ->
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = state,
    ) {
      item {
        Spacer(modifier = Modifier.height(24.dp))
      }
      // The index is reported every time a row is composed or recomposed, so the callback can fire
      // many times for the same index.
      itemsIndexed(
        items = articleList,
      ) { index, episode ->

        onScrollEpisodesPositionChange(index)

        Column(
          modifier = Modifier.padding(horizontal = 16.dp)
        ) {
          ItemList(
            item = episode,
            user = user,
            onItemClicked = onArticleClicked,
            values = PaddingValues(bottom = 16.dp),
            onDotsClicked = onDotsClicked
          )
          // Draws a divider only between rows. With 3 articles, rows 0 and 1 get one, but row 2
          // does not, because 3 > 3 is false.
          if (articleList.size > index + 1) {
            Divider(
              modifier = Modifier.fillMaxWidth(),
              color = MaterialTheme.colors.onSecondary
            )
          }
          Spacer(
            modifier = Modifier.padding(
              bottom = 16.dp
            )
          )
        }
      }

      // Loading adds a spinner and Error adds a row whose button calls onEpisodesNextPageRetry.
      // Any other state adds no footer.
      if (episodesPath is LazyData.Loading) {
        item {
          CircularProgressIndicator()
        }
      } else if (episodesPath is LazyData.Error) {
        item {
          ErrorItem(
            modifier = Modifier.fillMaxWidth(),
            onRetryClicked = onEpisodesNextPageRetry
          )
        }
      }
    }
  }
}
