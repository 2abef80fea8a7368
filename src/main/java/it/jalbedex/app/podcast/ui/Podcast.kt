/*
 * Binds a podcast detail screen to its view model and draws it from the current state. The public
 * Podcast collects the state flow and dispatches ScreenViewed once on entry. It also runs every
 * item of the "podcast" event stream through handleFollowError, and turns each UI callback into a
 * PodcastAction dispatch. The private overload needs only state and callbacks. It derives header
 * geometry and scroll values from one LazyListState, then hands them to PodcastDetailContent
 * through LoadingError. The previews render that overload with mock state in light and dark
 * themes.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.podcast.data.PodcastAction
import it.jalbedex.app.podcast.data.PodcastState
import it.jalbedex.app.podcast.data.PodcastViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Podcast(
    viewModel: PodcastViewModel,
    onDotsPodcastClicked: (PodcastDetail) -> Unit,
    onDotsClicked: (id: String, text: String) -> Unit
) {
    // collectAsState re-reads stateFlow, so each new PodcastState recomposes the whole screen.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The key is a constant, so ScreenViewed is sent once per entry into composition, not on every
    // recomposition.
    LaunchedEffect("podcast") {
        viewModel.dispatch(PodcastAction.ScreenViewed)
    }

    // Keyed on the view model, so a new instance cancels and restarts collection. The bare
    // collect() only drives onEach, and leaving composition cancels it.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.unwrapEvent("podcast")
            .onEach {
                it.handleFollowError(context)
            }
            .collect()
    }

    Podcast(
        state = state,
        onPodcastRetry = { viewModel.dispatch(PodcastAction.GetPodcast) },
        onBack = { viewModel.dispatch(PodcastAction.Close) },
        onPodcastClicked = { viewModel.dispatch(PodcastAction.OpenArticle(it.id)) },
        onDotsPodcastClicked = onDotsPodcastClicked,
        onFollow = { viewModel.dispatch(PodcastAction.FollowPodcast(it)) },
        onDotsClicked = onDotsClicked
    )
}

/**
 * Stateless overload with no view model, which lets the previews drive it directly.
 */
@Composable
private fun Podcast(
    state: PodcastState,
    onPodcastRetry: () -> Unit,
    onBack: () -> Unit,
    onPodcastClicked: (Article) -> Unit,
    onDotsPodcastClicked: (PodcastDetail) -> Unit,
    onFollow: (PodcastDetail) -> Unit,
    onDotsClicked: (id: String, text: String) -> Unit
) {
    val lazyListState = rememberLazyListState()

    BoxWithConstraints {
        val imageSize = 144.dp
        val top = 176.dp
        // Total header height: 144 - 176/2 + 176 = 232 dp.
        val maxTop = imageSize - top / 2 + top
        // At density 2.0, 232 dp becomes 464 px.
        val maxTopPx = with(LocalDensity.current) { maxTop.toPx() }

        // derivedStateOf lets readers react only when the index actually changes. The State
        // object, not its value, is passed down, so the read happens inside the child.
        val index = remember {
            derivedStateOf { lazyListState.firstVisibleItemIndex }
        }
        // Scroll offset of the first item as a fraction of the header height
        val offset = remember {
            derivedStateOf {
                // This is not clamped. At density 2.0, an offset of 116 px gives 116 / 464 = 0.25.
                lazyListState.firstVisibleItemScrollOffset.toFloat() / maxTopPx
            }
        }

        // LoadingError receives state.podcast and the retry callback. The composable lambda gets
        // the loaded value as it. PodcastDetailContent(...) returns a function that is then
        // applied to that value.
        LoadingError(
            data = state.podcast,
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onPodcastRetry,
            composable = { PodcastDetailContent(
                scrollState = lazyListState,
                onFollow = onFollow,
                state = state,
                onPodcastClicked = onPodcastClicked,
                onDotsClicked = onDotsClicked,
                onBack = onBack,
                onDotsPodcastClicked = onDotsPodcastClicked,
                heightBg = top,
                heightImage = imageSize,
                firstVisibleItemIndex = index,
                percent = offset
            )(it) }
        )
    }
}

@Preview(device = Devices.NEXUS_5)
@Composable
private fun PodcastPreview() {
    // Uses PodcastState.mock() and no-op callbacks, so nothing is dispatched.
    Podcast(
        state = PodcastState.mock(),
        onPodcastRetry = {},
        onBack = {},
        onPodcastClicked = {},
        onDotsPodcastClicked = {},
        onFollow = {},
        onDotsClicked = { _, _ -> }
    )
}

@Preview(
    device = Devices.NEXUS_5,
    locale = "it"
)
@Composable
private fun PodcastLightPreview() = JalbeDexTheme(darkTheme = false) {
    PodcastPreview()
}

@Preview(
    device = Devices.NEXUS_5,
    locale = "it"
)
@Composable
private fun PodcastDarkPreview() = JalbeDexTheme(darkTheme = true) {
    PodcastPreview()
}
