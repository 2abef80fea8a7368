/*
 * Builds the library screen. The public Library ties a LibraryViewModel and a DownloadManager to a
 * private, stateless Library that draws everything from one LibraryState snapshot. On entering
 * composition it dispatches the first load actions and starts collecting view-model events (error
 * toasts, bitmap sharing) and download actions. Every interaction in the inner composable goes
 * back to the view model as a dispatched LibraryAction, so this file never changes state itself
 * and only reads it. The inner composable shows a pager under a collapsing toolbar, two modal
 * bottom sheets and an optional overlay composable taken from the state.
 */
package it.jalbedex.app.library.ui

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import eu.wewox.modalsheet.ModalSheet
import it.jalbedex.app.common.compose.collapse.CollapsingToolbarPager
import it.jalbedex.app.common.compose.header.MainHeader
import it.jalbedex.app.common.compose.modalsheet.SheetQuoteContent
import it.jalbedex.app.common.compose.modalsheet.SheetShortContent
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.library.R
import it.jalbedex.app.library.data.LibraryAction
import it.jalbedex.app.library.data.LibraryEvent
import it.jalbedex.app.library.data.LibraryPage
import it.jalbedex.app.library.data.LibraryState
import it.jalbedex.app.library.data.LibraryViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Entry point that binds the view model. Navigation callbacks that take ids come from the caller,
 * and every other interaction becomes a dispatched action.
 */
@Composable
fun Library(
  viewModel: LibraryViewModel,
  onHorizontalListClicked: (horizontalList: HorizontalList, selectedPair: Pair<String, SectionType>?) -> Unit,
  onAbstractClicked: (String) -> Unit,
  onArticleClicked: (String) -> Unit,
  onDotsClicked: (String, String) -> Unit,
  downloadManager: DownloadManager
) {
  // Collected as Compose state, so each new LibraryState from stateFlow recomposes the screen
  // below.
  val state by viewModel.stateFlow.collectAsState()
  val context = LocalContext.current
  // The constant key makes this run once when Library enters composition, not on each
  // recomposition. It dispatches, in order, the viewed action, then the quote load, then the
  // shorts load. It does not request abstracts or articles; in this file those are dispatched only
  // from the refresh callbacks, with the flag true.
  LaunchedEffect("library") {
    viewModel.dispatch(LibraryAction.LibraryViewed)
    viewModel.dispatch(LibraryAction.GetLibraryQuotes)
    viewModel.dispatch(LibraryAction.GetLibraryShorts)
  }
  // This is a separate effect with the same key, so it also starts once. It keeps collecting until
  // the screen leaves composition, which cancels it. FeedbackError shows an error toast, and Share
  // passes the event's uri to the share-bitmap context action.
  LaunchedEffect("library") {
    viewModel.eventsFlow
      .unwrapEvent("library")
      .onEach { event ->
        when (event) {
          is LibraryEvent.FeedbackError -> context.errorToast(error = event.error)
          is LibraryEvent.Share -> context.execute(
            ContextAction.ShareBitmap(
              imageUri = event.uri
            )
          )
        }
      }
      .collect()
  }
  // Of all download actions, only DownloadCompleted does something here: it dispatches
  // UpdateDownloadAbstract. Every other action falls to Unit and is ignored.
  LaunchedEffect("offline") {
    downloadManager.actions.unwrapEvent("offline")
      .onEach { downloadAction ->
        when (downloadAction) {
          DownloadAction.DownloadCompleted -> {
            viewModel.dispatch(LibraryAction.UpdateDownloadAbstract)
          }
          else -> Unit
        }
      }.collect()
  }
  // Adapts the view model to the stateless overload. Abstract and article clicks are reduced to
  // their id. Quote refresh and quote retry both dispatch GetLibraryQuotes, and the two shorts
  // callbacks both dispatch GetLibraryShorts. Both bitmap callbacks dispatch the same
  // GetBitmapAndShare action.
  Library(
    state = state,
    onHorizontalListClicked = onHorizontalListClicked,
    onAbstractClicked = { abstract -> onAbstractClicked(abstract.id) },
    onArticleClicked = { article -> onArticleClicked(article.id) },
    onDotsClicked = onDotsClicked,
    onAbstractRefresh = { viewModel.dispatch(LibraryAction.GetLibraryAbstracts(true)) },
    onArticleRefresh = { viewModel.dispatch(LibraryAction.GetLibraryArticles(true)) },
    onSearchClicked = { viewModel.dispatch(LibraryAction.Search) },
    onProfileClicked = { viewModel.dispatch(LibraryAction.Profile) },
    onQuoteRefresh = { viewModel.dispatch(LibraryAction.GetLibraryQuotes) },
    onQuoteRetry = { viewModel.dispatch(LibraryAction.GetLibraryQuotes) },
    onShortsRefresh = { viewModel.dispatch(LibraryAction.GetLibraryShorts) },
    onShortsRetry = { viewModel.dispatch(LibraryAction.GetLibraryShorts) },
    onScrollPositionChange = { list, position ->
      viewModel.dispatch(
        LibraryAction.SetScrollPosition(
          horizontalList = list,
          position = position
        )
      )
    },
    onRetryList = { list -> viewModel.dispatch(LibraryAction.RetryNextPage(list)) },
    onShortDotsClicked = { pair -> viewModel.dispatch(LibraryAction.ShowBottomSheetShort(pair)) },
    onQuoteDotsClicked = { quote -> viewModel.dispatch(LibraryAction.QuoteDotsClicked(quote)) },
    hideBottomSheet = { viewModel.dispatch(LibraryAction.HideBottomSheet) },
    hideBottomShortSheet = { viewModel.dispatch(LibraryAction.HideShortBottomSheet) },
    onShareClicked = { viewModel.dispatch(LibraryAction.DrawCardQuoteToShare(it)) },
    onShareShortClicked = { viewModel.dispatch(LibraryAction.DrawShortCardToShare(it)) },
    onGetBitmap = { viewModel.dispatch(LibraryAction.GetBitmapAndShare(bitmap = it)) },
    onGetBitmapShort = { viewModel.dispatch(LibraryAction.GetBitmapAndShare(bitmap = it)) },
    onFavoriteClicked = { viewModel.dispatch(LibraryAction.AddToFavorite) },
    onFavoriteShortClicked = { map -> viewModel.dispatch(LibraryAction.RemoveShortFromFavorite(map)) }
  )
}

/**
 * Stateless overload: it reads only the given state and reports every interaction through its
 * callbacks.
 */
@Composable
private fun Library(
  state: LibraryState,
  onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
  onAbstractClicked: (Abstract) -> Unit,
  onArticleClicked: (Article) -> Unit,
  onDotsClicked: (String, String) -> Unit,
  onAbstractRefresh: () -> Unit,
  onArticleRefresh: () -> Unit,
  onSearchClicked: () -> Unit,
  onProfileClicked: () -> Unit,
  onQuoteRefresh: () -> Unit,
  onQuoteRetry: () -> Unit,
  onShortsRefresh: () -> Unit,
  onShortsRetry: () -> Unit,
  onScrollPositionChange: (HorizontalList, Int) -> Unit,
  onRetryList: (HorizontalList) -> Unit,
  onShortDotsClicked: (Pair<Concept, Abstract>) -> Unit,
  onQuoteDotsClicked: (Quote) -> Unit,
  hideBottomSheet: () -> Unit,
  hideBottomShortSheet: () -> Unit,
  onShareClicked: (shareableContent: @Composable () -> Unit) -> Unit,
  onShareShortClicked: (shareableContent: @Composable () -> Unit) -> Unit,
  onGetBitmap: (Bitmap) -> Unit,
  onGetBitmapShort: (Bitmap) -> Unit,
  onFavoriteClicked: () -> Unit,
  onFavoriteShortClicked: (Concept) -> Unit,
) {
  // Each page's list state is remembered here rather than inside the page content. A page
  // therefore keeps its scroll position when its content leaves and re-enters composition as the
  // user swipes.
  val listStateAbstract = rememberLazyListState()
  val listStateArticle = rememberLazyListState()
  val listStateQuote = rememberLazyListState()
  val listStateShorts = rememberLazyListState()
  // The Articles page exists only when the content language is IT. With any other language there
  // are three pages, and Quote moves from index 2 to index 1.
  val pages = if (state.contentLanguage == ContentLanguage.IT) {
    listOf(
      LibraryPage.Abstracts to listStateAbstract,
      LibraryPage.Articles to listStateArticle,
      LibraryPage.Quote to listStateQuote,
      LibraryPage.Shorts to listStateShorts
    )
  } else {
    listOf(
      LibraryPage.Abstracts to listStateAbstract,
      LibraryPage.Quote to listStateQuote,
      LibraryPage.Shorts to listStateShorts
    )
  }
  // The pager starts on page 0 with zero offset. The page-count lambda reads pages.size, so the
  // count is 4 for IT and 3 otherwise.
  val pagerState = rememberPagerState(0, 0f) { pages.size }
  StatusBarTransparent()
  // The pager pairs each page with its list state and calls scrollableContent for each page. The
  // padding it supplies as safePaddingBottom is forwarded to every list as its top padding.
  CollapsingToolbarPager(
    pages = pages,
    tabText = { _, page ->
      Text4Books(text = stringResource(page.title), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = archivio)
    },
    scrollableContent = { page, listState, safePaddingBottom ->
      when (page) {
        // The abstracts list is the only one that also receives state.user. It shares
        // onScrollPositionChange and onRetryList with the quote and shorts lists.
        LibraryPage.Abstracts -> {
          LibraryAbstractList(
            state = state,
            user = state.user,
            lazyListState = listState,
            topPadding = safePaddingBottom,
            onHorizontalListClicked = onHorizontalListClicked,
            onAbstractClicked = onAbstractClicked,
            onRefresh = onAbstractRefresh,
            onScrollPositionChange = onScrollPositionChange,
            onRetryClicked = onRetryList,
            onDotsClicked = onDotsClicked
          )
        }
        // Unlike the other three lists, the articles list takes no scroll-position or retry
        // callbacks. It is reached only when the IT page set is in use.
        LibraryPage.Articles -> {
          LibraryArticleList(
            state = state,
            lazyListState = listState,
            topPadding = safePaddingBottom,
            onHorizontalListClicked = onHorizontalListClicked,
            onArticleClicked = onArticleClicked,
            onRefresh = onArticleRefresh,
            onDotsClicked = onDotsClicked
          )
        }
        // The quote list keeps two kinds of retry apart: onRetry reloads all quotes, while
        // onRetryList retries one horizontal list.
        LibraryPage.Quote -> {
          LibraryQuoteList(
            state = state,
            lazyListState = listState,
            paddingTop = safePaddingBottom,
            onRefresh = onQuoteRefresh,
            onRetry = onQuoteRetry,
            onScrollPositionChange = onScrollPositionChange,
            onRetryList = onRetryList,
            onQuoteDotsClicked = onQuoteDotsClicked
          )
        }
        // The shorts list reuses onAbstractClicked, so opening an abstract from a short goes
        // through the same id callback as the abstracts page.
        LibraryPage.Shorts -> {
          LibraryShortsList(
            state = state,
            lazyListState = listState,
            paddingTop = safePaddingBottom,
            onRefresh = onShortsRefresh,
            onRetry = onShortsRetry,
            onScrollPositionChange = onScrollPositionChange,
            onRetryList = onRetryList,
            onShortDotsClicked = onShortDotsClicked,
            onAbstractClicked = onAbstractClicked
          )
        }
      }
    },
    header = {
      MainHeader(
        title = stringResource(R.string.LIBRARY_title),
        onSearchClicked = onSearchClicked,
        onProfileClicked = onProfileClicked
      )
    },
    pagerState = pagerState
  )
  // Both sheet contents are read from state once per recomposition and may be null. When one is
  // null, its sheet below composes nothing inside.
  val quoteSheet = state.quoteInBottomSheet.currentOrPrevious()
  val shortSheet = state.shortSheet.currentOrPrevious()
  // Visibility comes only from state.bottomSheetVisible. When the sheet reports a change, such as
  // a dismiss, hideBottomSheet is called only if the state still says visible. A change reported
  // while already hidden therefore sends no action.
  ModalSheet(
    visible = state.bottomSheetVisible,
    onVisibleChange = {
      if (state.bottomSheetVisible) {
        hideBottomSheet()
      }
    },
    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    backgroundColor = MaterialTheme.colors.surface,
    backdropColor = (if (isLight()) primaryBlack else blackDark).copy(alpha = 0.8f)
  ) {
    // Quote content is composed only when a quote is present. Its callbacks let the sheet first
    // send a composable to draw for sharing, and later a Bitmap to share.
    quoteSheet?.let {
      SheetQuoteContent(
        quote = it,
        hideBottomSheet = hideBottomSheet,
        onShareClicked = onShareClicked,
        onGetBitmap = onGetBitmap,
        onFavoriteClicked = onFavoriteClicked
      )
    }
  }
  // A second, independent sheet for shorts, driven by bottomSheetShortVisible with the same guard.
  // Nothing in this code ties the two visibility flags together.
  ModalSheet(
    visible = state.bottomSheetShortVisible,
    onVisibleChange = {
      if (state.bottomSheetShortVisible) {
        hideBottomShortSheet()
      }
    },
    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    backgroundColor = MaterialTheme.colors.surface,
    backdropColor = (if (isLight()) primaryBlack else blackDark).copy(alpha = 0.8f)
  ) {
    // The shorts content takes a Concept and Abstract pair. Tapping favorite here dispatches
    // RemoveShortFromFavorite with the concept.
    shortSheet?.let {
      SheetShortContent(
        pairConceptWithAbstract = it,
        hideShortBottomSheet = hideBottomShortSheet,
        onShareShortClicked = onShareShortClicked,
        onGetBitmap = onGetBitmapShort,
        onFavoriteShortClicked = onFavoriteShortClicked
      )
    }
  }
  // When state holds a composable function, it is composed inside a Box. A full-size box filled
  // with the theme background is then composed after it and so drawn on top. As a result, the
  // function's output is laid out but hidden behind the background colour.
  if (state.function != null) {
    Box {
      state.function!!.invoke()
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(MaterialTheme.colors.background)
      )
    }
  }
}
