/*
 * Shows the path screen by turning view-model state and events into Compose UI. The public Path
 * collects the state flow and dispatches startup actions once. It also sends one-shot events to
 * PathEventHandler and maps each UI callback to a PathAction sent to the view model. The private
 * Path builds scroll and pager state and the card geometry, then lets LoadingError show
 * PathContent once data loads. The previews run the stateless version on mock state in light and
 * dark themes.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.PathModule
import it.jalbedex.app.paths.data.PathAction
import it.jalbedex.app.paths.data.PathState
import it.jalbedex.app.paths.data.PathViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Path(viewModel: PathViewModel, onDotsClicked: (String, String?) -> Unit) {
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // The key is a constant, so this runs once per entry into composition; it refreshes only when
    // data is already LazyData.Data, but ScreenViewed is sent every time it runs.
    LaunchedEffect("path") {
        if (state.data is LazyData.Data) {
            viewModel.dispatch(PathAction.RefreshPath)
        }
        viewModel.dispatch(PathAction.ScreenViewed)
    }
    // Keyed on the view model, so a new instance restarts collection; collect() suspends and
    // handles events for as long as the effect stays composed.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow
            .unwrapEvent(TAG)
            .onEach(PathEventHandler(context)).collect()
    }
    // Each lambda only wraps its arguments in a PathAction, so screen logic stays in the view
    // model and the stateless overload can be previewed with no-op callbacks.
    Path(
        state = state,
        onRetryPathClicked = { viewModel.dispatch(PathAction.GetPath) },
        onBack = { viewModel.dispatch(PathAction.Close) },
        onBookEpisodeClicked = { viewModel.dispatch(PathAction.OpenBookEpisode(it)) },
        readMoreBooks = { module -> viewModel.dispatch(PathAction.ReadMoreBooks(module)) },
        getAndExpandModule = { page, useCache -> viewModel.dispatch(PathAction.GetBooksModule(page, useCache)) },
        updateVisibilityModules = { which -> viewModel.dispatch(PathAction.UpdateVisibilityModules(which)) },
        onSharePath = { viewModel.dispatch(PathAction.Share) },
        updateIndexModuleAndBookPath = { value -> viewModel.dispatch(PathAction.UpdateIndexModuleAndBookPath(value)) },
        onDotsClicked = onDotsClicked
    )
}

@Composable
private fun Path(
    state: PathState,
    onRetryPathClicked: () -> Unit,
    onBack: () -> Unit,
    onBookEpisodeClicked: (BooksEpisodes) -> Unit,
    readMoreBooks: (PathModule) -> Unit,
    getAndExpandModule: (Int, useCache: Boolean) -> Unit,
    updateVisibilityModules: (key: String) -> Unit,
    onSharePath: () -> Unit,
    updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    onDotsClicked: (String, String?) -> Unit
) {
    val scrollState: LazyListState = rememberLazyListState()
    // The pager always has exactly two pages.
    val pagerState = rememberPagerState(pageCount = { 2 })
    StatusBarTransparent(false)
    BoxWithConstraints {
        // derivedStateOf makes readers recompose only when the first visible index changes, not on
        // every scrolled pixel.
        val first = remember {
            derivedStateOf {
                scrollState.firstVisibleItemIndex
            }
        }
        val cardWidth = 152.dp
        val spacing = 8.dp
        // Derived sizes: if maxWidth is 400dp, contentWidth is 360dp.
        val contentWidth = maxWidth * .9f
        // Division binds first: 360dp minus 76dp gives 284dp.
        val paddingOffset = contentWidth - cardWidth / 2
        // One page is 152dp plus 284dp, which is 436dp; at density 2.0 that is 872px.
        val pagePx = with(LocalDensity.current) { (cardWidth + paddingOffset).toPx() }
        // Scroll offset of the first visible item as a fraction of one card page
        val scroll = remember {
            // For example, an offset of 436px over 872px gives 0.5. The remember has no keys, so
            // this keeps the pagePx from its first composition.
            derivedStateOf {
                scrollState.firstVisibleItemScrollOffset / pagePx
            }
        }
        // Status bar height in dp; it goes to PathContent as a raw Float through .value, like
        // contentWidth and spacing.
        val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // PathContent(...) returns a function, which is called with the loaded value that
        // LoadingError passes in as it.
        LoadingError(
            data = state.data,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onRetryPathClicked,
            composable = { PathContent(
                scrollState, contentWidth.value, state, topPadding.value, pagerState, onBookEpisodeClicked, readMoreBooks, getAndExpandModule, updateVisibilityModules,
                updateIndexModuleAndBookPath, onDotsClicked, onBack, onSharePath, first, scroll, spacing.value
            )(it) }
        )
    }
}

/**
 * Uses PathState.mock() and no-op callbacks; both theme previews share it.
 */
@Composable
fun PathPreview() {
    val state = PathState.mock()
    Path(
        state = state,
        onRetryPathClicked = {},
        onBack = {},
        onBookEpisodeClicked = {},
        readMoreBooks = {},
        getAndExpandModule = { _, _ -> },
        updateVisibilityModules = {},
        onSharePath = {},
        updateIndexModuleAndBookPath = {},
        onDotsClicked = { _, _ -> }
    )
}

@Preview
@Composable
private fun PathLightPreview() {
    JalbeDexTheme(darkTheme = false) {
       PathPreview()
    }
}

@Preview
@Composable
private fun PathDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        PathPreview()
    }
}


/**
 * Tag given to unwrapEvent when reading the view model's event flow.
 */
private const val TAG = "path"
