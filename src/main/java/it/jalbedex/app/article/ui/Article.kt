/*
 * Renders the article detail screen with Jetpack Compose. The public Article composable collects
 * the view model's state, dispatches ScreenViewed once, and passes each event from eventFlow
 * (after unwrapEvent with the key "article") to handleArticleEvent. It then maps each UI callback
 * to an ArticleAction and hands everything to a private stateless Article overload. That overload
 * stacks three layers: a scrolling list of article sections, a top bar whose opacity follows the
 * scroll, and a bottom footer. Previews draw the stateless overload with mock state in light and
 * dark themes.
 */
package it.jalbedex.app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.article.data.ArticleAction
import it.jalbedex.app.article.data.ArticleState
import it.jalbedex.app.article.data.ArticleViewModel
import it.jalbedex.app.common.compose.detail.detailChaptersItem
import it.jalbedex.app.common.compose.detail.DetailFooterArticle
import it.jalbedex.app.common.compose.detail.detailTipsItem
import it.jalbedex.app.common.compose.detail.ToolbarArticleActions
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.audio.AudioError
import it.jalbedex.app.entity.datatype.unwrapEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Article(viewModel: ArticleViewModel, onDotsClicked: (String, String?) -> Unit) {
    // collectAsState subscribes to stateFlow and recomposes this function on each new value.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The key is a constant, so recomposition does not restart this effect. ScreenViewed is sent
    // once each time the screen enters composition.
    LaunchedEffect("article") {
        viewModel.dispatch(ArticleAction.ScreenViewed)
    }
    // Keyed on the view model, so collection restarts only when a different view model is passed.
    // collect() suspends until the composable leaves composition, which cancels it.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow
            .unwrapEvent("article")
            .onEach {
                // The context is the one captured during composition, so handlers that need an
                // Android context get the screen's own.
                handleArticleEvent(it, context, viewModel)
            }
            .collect()
    }

    // Every lambda only dispatches an action, so the stateless overload never touches the view
    // model and can be previewed with plain state.
    Article(
        state = state,
        onRetry = { viewModel.dispatch(ArticleAction.GetArticle) },
        onBack = { viewModel.dispatch(ArticleAction.Close) },
        onReadClicked = { viewModel.dispatch(ArticleAction.Read(chapter = it)) },
        onListenClicked = { viewModel.dispatch(ArticleAction.Listen) },
        onLibraryClicked = { viewModel.dispatch(ArticleAction.ToggleLibrary) },
        onShareClicked = { viewModel.dispatch(ArticleAction.Share) },
        onDownloadClicked = { viewModel.dispatch(ArticleAction.Download) },
        onDownloadStopClicked = { viewModel.dispatch(ArticleAction.StopDownload) },
        onDownloadCompletedClicked = { viewModel.dispatch(ArticleAction.Offline) },
        onPodcastClicked = { viewModel.dispatch(ArticleAction.OpenPodcast(it)) },
        onDotsClicked = onDotsClicked
    )
}

@Composable
private fun Article(
    state: ArticleState,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onReadClicked: (Int?) -> Unit,
    onListenClicked: () -> Unit,
    onLibraryClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onDownloadStopClicked: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    onPodcastClicked: (String) -> Unit,
    onDotsClicked: (String, String?) -> Unit,
) {
    // The scroll state is hoisted here so the list and the fading top bar read the same position.
    val scrollState = rememberLazyListState()

    Box(contentAlignment = Alignment.TopStart) {
        // derivedStateOf makes readers recompose only when the index changes, not on every
        // scrolled pixel.
        val firstIndex by remember { derivedStateOf { scrollState.firstVisibleItemIndex } }
        // The top bar fades in over the first 200dp of scrolling
        val maxOffset = with(LocalDensity.current) { 200.dp.toPx() }
        // The ratio is the first visible item's pixel offset divided by maxOffset. At density 2.0,
        // maxOffset is 400px, so an offset of 100px gives 0.25. The value is not capped here.
        val percent by remember {
            derivedStateOf { scrollState.firstVisibleItemScrollOffset / maxOffset }
        }

        // The article content is drawn only inside the trailing lambda, using the article data
        // that LoadingError passes in. The retry control is wired to onRetry.
        LoadingError(
            data = state.data,
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onRetry
        ) { articleData ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colors.background),
                state = scrollState
            ) {
                // This is item index 0, so its scroll offset is what drives the top bar fade
                // below.
                item {
                    // The section object is built on each composition, and its content is rendered
                    // inside this item's LazyItemScope.
                    ArticleTopItem(
                        articleData = articleData,
                        state = state,
                        onLibraryClicked = onLibraryClicked,
                        onDownloadClicked = onDownloadClicked,
                        onDownloadStopClicked = onDownloadStopClicked,
                        onDownloadCompletedClicked = onDownloadCompletedClicked
                    ).content(this)
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
                item {
                    ArticlePodcastItem(
                        articleData = articleData,
                        onPodcastClicked = onPodcastClicked
                    ).content(this)
                }
                item { Spacer(modifier = Modifier.height(32.dp)) }
                item {
                    ArticleSummaryItem(articleData = articleData).content(this)
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
                // With the spacer above, this leaves a 20dp gap before the chapters.
                item { Spacer(modifier = Modifier.height(4.dp)) }

                // This adds its own items to the list scope instead of being wrapped in item.
                // Chapters are converted with toChapterInfo, and onReadClicked receives the chosen
                // value, whereas the footer's read button passes null.
                detailChaptersItem(
                    articleData.article.chapters.map { it.toChapterInfo() },
                    true,
                    onReadClicked,
                    PaddingValues(horizontal = 16.dp),
                    PaddingValues(horizontal = 16.dp)
                )

                item { Spacer(modifier = Modifier.height(24.dp)) }

                detailTipsItem(
                    articleData.article.purpose,
                    PaddingValues(horizontal = 16.dp)
                )

                item { Spacer(modifier = Modifier.height(32.dp)) }
            }

            // This box is declared after the LazyColumn in the same parent, so it is drawn on top
            // of the list's upper edge.
            Box(contentAlignment = Alignment.TopStart) {
                // While item 0 is first visible, alpha equals percent: 0 at offset 0, so the bar
                // is invisible. Once any later item is first, alpha is fixed at 1.
                Column(
                    modifier = Modifier.alpha(if (firstIndex == 0) percent else 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This fills the status bar area with the background color, so list content
                    // does not show through behind the status bar when the bar is visible.
                    Box(
                        modifier = Modifier
                            .windowInsetsTopHeight(WindowInsets.statusBars)
                            .fillMaxWidth()
                            .background(color = MaterialTheme.colors.background)
                    )
                    JalbeDexTopAppBar(
                        title = articleData.article.titleEpisode,
                        textSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        backgroundColor = MaterialTheme.colors.background
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(1.dp)
                            .padding(PaddingValues(0.dp)),
                        color = MaterialTheme.colors.onSecondary
                    )
                }
            }

            // The toolbar sits outside the faded Column, so back and dots stay at full opacity at
            // every scroll position.
            ToolbarArticleActions(
                onBack = onBack,
                onDotsClicked = onDotsClicked,
                data = articleData.article
            )
        }

        // This may be null, and the footer checks below handle that case.
        val data = state.data.currentOrPrevious()
        // The footer box sits outside LoadingError, so it is composed in every loading state and
        // aligned to the bottom edge above the navigation bar and keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The listen button needs data with audio longer than zero seconds. canRead is true
            // when data is null, because null never equals RequiresSubscription.
            DetailFooterArticle(
                showListenButton = data != null && data.article.audio.seconds > 0,
                canListen = true,
                canRead = data?.article?.audio?.audioError != AudioError.RequiresSubscription,
                onReadClick = { onReadClicked(null) },
                onListenClick = onListenClicked
            )
        }
    }
}

/**
 * There is no theme here; the light and dark previews wrap this one in JalbeDexTheme.
 */
@Preview(name = "LightMode", showSystemUi = true)
@Preview(device = Devices.PIXEL_C, name = "LightMode")
@Preview(device = Devices.PIXEL_3A_XL, name = "LightMode")
@Composable
private fun ArticlePreview() {
    // Every callback is a no-op, so interaction does nothing in the preview.
    Article(
        state = ArticleState.mock(),
        onRetry = {},
        onBack = {},
        onReadClicked = {},
        onListenClicked = {},
        onLibraryClicked = {},
        onShareClicked = {},
        onDownloadClicked = {},
        onDownloadStopClicked = {},
        onDownloadCompletedClicked = {},
        onPodcastClicked = {},
        onDotsClicked = { _, _ -> }
    )
}

@Preview(name = "Light mode", showSystemUi = true)
@Composable
private fun ArticleLightPreview() {
    // darkTheme = false forces light colors whatever the system setting.
    JalbeDexTheme(darkTheme = false) {
        ArticlePreview()
    }
}

@Preview(name = "Dark mode", showSystemUi = true)
@Composable
private fun ArticleDarkPreview() {
    // The same preview is drawn with dark colors, for comparing contrast of the fading bar and
    // footer.
    JalbeDexTheme(darkTheme = true) {
        ArticlePreview()
    }
}
