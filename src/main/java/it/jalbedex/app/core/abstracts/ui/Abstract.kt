/*
 * Builds the abstract screen in Compose by wiring an AbstractViewModel to a stateless layout. The
 * public Abstract collects the model's state flow and dispatches the viewed and shorts-update
 * actions once on entry. It forwards unwrapped events to handleAbstractEvent and turns almost
 * every UI callback into an AbstractAction dispatch. The private overload sizes a header image
 * from the available height and derives scroll values from a shared LazyListState. It hands all of
 * this to AbstractContent inside LoadingError, whose retry calls back into GetData. Previews
 * render the stateless overload with mock state, bare and under light and dark themes.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBars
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
import androidx.compose.ui.tooling.preview.Preview
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.core.abstracts.data.AbstractAction
import it.jalbedex.app.core.abstracts.data.AbstractState
import it.jalbedex.app.core.abstracts.data.AbstractViewModel
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Abstract(
    model: AbstractViewModel,
    onHorizontalListClicked: (HorizontalList) -> Unit,
    onDotsClicked: (String, String) -> Unit,
) {
    val state by model.stateFlow.collectAsState()
    val context = LocalContext.current

    // The constant key means this effect starts once when the screen enters composition and is not
    // restarted by recomposition; AbstractViewed is dispatched before UpdateShorts.
    LaunchedEffect("abstract") {
        model.dispatch(AbstractAction.AbstractViewed)
        model.dispatch(AbstractAction.UpdateShorts)
    }

    // Keyed on model, so a different view model cancels this collector and starts a new one;
    // collect() suspends for the life of the effect, handling events one at a time in arrival
    // order.
    LaunchedEffect(model) {
        model.eventFlow.unwrapEvent("abstract")
            .onEach { handleAbstractEvent(it, context, model) }
            .collect()
    }

    // Only onDotsClicked and onHorizontalListClicked reach the caller directly; every other
    // callback becomes a dispatch, leaving the model to act on it.
    Abstract(
        state,
        onDataErrorRetry = { model.dispatch(AbstractAction.GetData) },
        onBack = { model.dispatch(AbstractAction.Close) },
        onReadClicked = { model.dispatch(AbstractAction.Read(it)) },
        onListenClicked = { model.dispatch(AbstractAction.Listen) },
        onShopClicked = { model.dispatch(AbstractAction.Shop) },
        onLibraryClicked = { model.dispatch(AbstractAction.ToggleLibrary) },
        onDownloadClicked = { model.dispatch(AbstractAction.Download) },
        onDownloadStopClicked = { model.dispatch(AbstractAction.StopDownload) },
        onDownloadCompletedClicked = { model.dispatch(AbstractAction.Offline) },
        onDotsClicked = onDotsClicked,
        onToggleInfo = { model.dispatch(AbstractAction.ToggleInfo) },
        onToggleBookDenied = { model.dispatch(AbstractAction.ToggleBookDenied) },
        onBookClicked = { model.dispatch(AbstractAction.BookMedia) },
        onHorizontalListClicked = onHorizontalListClicked,
        openShort = { model.dispatch(AbstractAction.OpenShort(it)) },
        onExpertClicked = { model.dispatch(AbstractAction.OpenExpert(it)) },
    )
}

@Composable
private fun Abstract(
    state: AbstractState,
    onDataErrorRetry: () -> Unit,
    onBack: () -> Unit,
    onReadClicked: (Int?) -> Unit,
    onListenClicked: () -> Unit,
    onShopClicked: () -> Unit,
    onLibraryClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onDownloadStopClicked: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onToggleInfo: () -> Unit,
    onToggleBookDenied: () -> Unit,
    onBookClicked: () -> Unit,
    onHorizontalListClicked: (HorizontalList) -> Unit,
    openShort: (Int) -> Unit,
    onExpertClicked: (String) -> Unit = {},
) {
    // The system bar insets become padding handed to the content, while the outer modifier
    // separately applies navigation bar and IME padding.
    val windowInsets = WindowInsets.systemBars
    val paddingValues = windowInsets.asPaddingValues()

    StatusBarTransparent(false)

    // With maxHeight 800dp, imageEndPadding is 192dp, imageHeight is 384dp and imageTopPadding is
    // 192 - 192 = 0dp; the two terms cancel at any height, so imageTopOffset equals imageHeight.
    BoxWithConstraints {
        val imageEndPadding = maxHeight * 0.24f
        val imageHeight = maxHeight * 0.48f
        val imageTopPadding = imageEndPadding - imageHeight.div(2)
        val imageTopOffset = imageHeight + imageTopPadding

        val listState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the index changes, not on every
        // scrolled pixel.
        val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
        val imageTopOffsetState = LocalDensity.current.run { imageTopOffset.toPx() }
        // The first item's pixel offset is divided by imageTopOffset in pixels. For example, 192px
        // scrolled with 384dp at density 2 (768px) gives 0.25. The ratio is rebuilt when that
        // pixel value changes, and nothing here clamps it.
        val firstVisibleItemScrollOffset =
            remember(imageTopOffsetState) { derivedStateOf { listState.firstVisibleItemScrollOffset / imageTopOffsetState } }

        // state.data decides what LoadingError shows, and its error path calls onDataErrorRetry.
        LoadingError(
            state.data,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onDataErrorRetry
        ) {
            // AbstractContent returns a function, which is invoked at once with the value
            // LoadingError passes to this block.
            AbstractContent(
                onBack = onBack,
                onDotsClicked = { id, title -> onDotsClicked(id, title.orEmpty()) },
                state = state,
                onToggleBookDenied = onToggleBookDenied,
                onShopClicked = onShopClicked,
                scrollState = listState,
                paddingValues = paddingValues,
                onBookClicked = onBookClicked,
                onLibraryClicked = onLibraryClicked,
                onDownloadClicked = onDownloadClicked,
                onDownloadStopClicked = onDownloadStopClicked,
                onDownloadCompletedClicked = onDownloadCompletedClicked,
                openShort = openShort,
                onExpertClicked = onExpertClicked,
                onReadClicked = onReadClicked,
                onToggleInfo = onToggleInfo,
                onHorizontalListClicked = onHorizontalListClicked,
                onListenClicked = onListenClicked,
                firstVisibleItemIndex = firstVisibleItemIndex,
                percent = firstVisibleItemScrollOffset
            )(it)
        }
    }
}

@Preview(name = "LightTheme")
@Composable
private fun AbstractPreview() {
    // Uses mock state with no view model, so every callback is a no-op and onExpertClicked keeps
    // its empty default.
    val state = AbstractState.mock()

    Abstract(
        state,
        onDataErrorRetry = { },
        onBack = { },
        onReadClicked = { },
        onListenClicked = { },
        onShopClicked = { },
        onLibraryClicked = { },
        onDownloadClicked = { },
        onDownloadStopClicked = { },
        onDownloadCompletedClicked = { },
        onDotsClicked = { _, _ -> },
        onToggleInfo = { },
        onToggleBookDenied = { },
        onBookClicked = { },
        onHorizontalListClicked = { },
        openShort = { },
    )
}

@Preview(name = "LightTheme")
@Composable
private fun AbstractLightPreview() {

    // AbstractPreview renders on its own without a theme wrapper; here and in the dark preview it
    // is wrapped so both theme variants can be compared.
    JalbeDexTheme(darkTheme = false) {
        AbstractPreview()
    }
}

@Preview(name = "DarkTheme")
@Composable
private fun AbstractDarkPreview() {

    JalbeDexTheme(darkTheme = true) {
        AbstractPreview()
    }
}
