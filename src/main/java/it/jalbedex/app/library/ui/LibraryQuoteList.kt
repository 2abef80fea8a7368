/*
 * Draws the library's favourite quotes as a pull-to-refresh screen driven by a LibraryState. The
 * function reads state.libraryQuote once for its current-or-previous page of quotes. It hands the
 * whole LazyData to LoadingError and builds the screen inside that composable's content. If there
 * are no quotes, that content is a header, a star badge and an empty-state text. Otherwise it is a
 * LazyColumn of quote cards, with a loading or error footer chosen by the LazyData variant. User
 * actions go back to the caller only through the callback parameters, since the function holds no
 * state of its own besides the remembered pull-refresh state.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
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
import it.jalbedex.app.common.compose.horizontal.HorizontalListErrorItem
import it.jalbedex.app.common.compose.horizontal.HorizontalListLoadingItem
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.quote.CardQuoteLibrary
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.library.R
import it.jalbedex.app.library.data.LibraryState

/**
 * The opt-in covers the Material pull-refresh APIs, which are marked experimental. paddingTop is
 * applied as a spacer or padding inside the content, not as outer padding, so the background still
 * fills the area above it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LibraryQuoteList(
  state: LibraryState,
  lazyListState: LazyListState,
  paddingTop: Dp,
  onRefresh: () -> Unit,
  onRetry: () -> Unit,
  onScrollPositionChange: (type: HorizontalList, position: Int) -> Unit,
  onRetryList: (type: HorizontalList) -> Unit,
  onQuoteDotsClicked: (quote: Quote) -> Unit
) {
  // The value may be null, and a null value takes the same path as an empty list in the check
  // below.
  val data: PagedList<Quote>? = state.libraryQuote.currentOrPrevious()
  val isRefreshing = state.isQuoteRefreshing

  // Remembered across recompositions, so the gesture progress survives. The spinner is driven only
  // by state.isQuoteRefreshing, so it stops when the caller's state changes, not when onRefresh
  // returns.
  val pullRefreshState = rememberPullRefreshState(
    refreshing = isRefreshing, onRefresh = { onRefresh() }
  )

  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(MaterialTheme.colors.background),
    contentAlignment = Alignment.TopStart
  ) {
    // LoadingError gets the whole LazyData rather than the extracted page, so it can react to the
    // loading and error variants itself.
    it.jalbedex.app.common.compose.lazydata.LoadingError(data = state.libraryQuote, onRetryClicked = onRetry) {
      // The pullRefresh modifier sits on this shared Box, so the pull gesture works in both the
      // empty view and the list.
      Box(
        modifier = Modifier
          .fillMaxSize()
          .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
      ) {
        // isNullOrEmpty also lets the else branch use data.data as non-null without another check.
        if (data?.data.isNullOrEmpty()) {
          Column(
            modifier = Modifier
              .fillMaxSize()
              .padding(top = paddingTop)
              .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Box(
              modifier = Modifier.fillMaxWidth(),
              contentAlignment = Alignment.TopStart
            ) {
              Text4Books(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.LIBRARY_quote_favourites),
                fontFamily = archivio,
                fontSize = 20.sp,
                lineHeight = 20.sp,
                color = MaterialTheme.colors.backgroundFirst,
                fontWeight = FontWeight.Bold
              )
            }
            Spacer(modifier = Modifier.height(24.dp))
            JalbeDexCircleButton(
              iconTint = MaterialTheme.colors.primaryVariant,
              icon = R.drawable.ic_star_empty,
              size = 80.dp,
              onClick = {},
              iconSize = 32.dp,
              internalBackground = if (isLight()) {
                secondaryVioletLight.copy(alpha = 0.48f)
              } else blackDark96,
              externalBackground = if (isLight()) {
                secondaryVioletLight
              } else blackDark88
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text4Books(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
              text = stringResource(id = R.string.COMMON_quotes_favourites_empty_description),
              textAlign = TextAlign.Center,
              fontFamily = archivio,
              fontSize = 16.sp,
              color = MaterialTheme.colors.backgroundFirst,
              fontWeight = FontWeight.Normal
            )
          }
        } else {
          LazyColumn(
            modifier = Modifier
              .fillMaxSize()
              .background(MaterialTheme.colors.background),
            state = lazyListState,
          ) {
            itemsIndexed(
              items = data.data
            ) { index, quote ->
              // Reports every composed item position to the caller
              onScrollPositionChange.invoke(HorizontalList.Quote, index)
              // The header is composed inside item 0, not as a separate item, so it scrolls away
              // with the first card. It also shifts index 0's height, for example paddingTop plus
              // the title plus 8dp.
              if (index == 0) {
                Spacer(modifier = Modifier.height(paddingTop))
                Text4Books(
                  modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                  text = stringResource(id = R.string.LIBRARY_quote_favourites),
                  fontFamily = archivio,
                  fontSize = 20.sp,
                  color = MaterialTheme.colors.backgroundFirst,
                  fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
              }
              CardQuoteLibrary(
                quote = quote,
                onQuoteDotsClicked= onQuoteDotsClicked
              )
            }
            // The footer is added only when the list already has quotes. When the variant is Error
            // or Loading with an empty list, the empty view above is shown instead.
            when (state.libraryQuote) {
              is LazyData.Error -> {
                // The error footer receives onRetryList together with HorizontalList.Quote.
                item {
                  HorizontalListErrorItem(
                    horizontalList = HorizontalList.Quote,
                    onRetryClicked = onRetryList,
                  )
                }
              }
              is LazyData.Loading -> {
                // Any variant other than Error or Loading appends nothing, so the list ends at the
                // last card.
                item {
                  HorizontalListLoadingItem(
                    horizontalList = HorizontalList.Quote
                  )
                }
              }
              else -> {}
            }
          }
        }
        // It is declared after the content, so it draws on top of it. It is pushed down by
        // paddingTop so it lines up with where the content starts.
        PullRefreshIndicator(
          refreshing = isRefreshing,
          state = pullRefreshState,
          modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = paddingTop)
        )
      }
    }
  }
}
