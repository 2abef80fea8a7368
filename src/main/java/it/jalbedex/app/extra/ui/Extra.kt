/*
 * Renders the extra screen and wires it to its view model. The public Extra collects the view
 * model's state into Compose, fires lifecycle actions and reacts to one-off events. It then hands
 * the state and a set of callbacks to the private stateless Extra, which lays out the header, the
 * list and an error overlay. Every user interaction becomes an ExtraAction dispatched back to the
 * view model, except the dots callback, which is passed straight through to the caller.
 */
package it.jalbedex.app.extra.ui

import android.graphics.Point
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.header.MainHeader
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.extra.R
import it.jalbedex.app.extra.data.ExtraAction
import it.jalbedex.app.extra.data.ExtraEvent
import it.jalbedex.app.extra.data.ExtraState
import it.jalbedex.app.extra.data.ExtraViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Extra(viewModel: ExtraViewModel, onLibraryOn: (Point) -> Unit, onDotsClicked: (String, String) -> Unit) {
    // Recomposes whenever the view model's state flow emits, so every read of state below sees the
    // latest collected value.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // Created here rather than inside the list so the event handler below can scroll the same list
    // the user sees.
    val lazyListState = rememberLazyListState()

    //Handle lifecycle
    LaunchedEffect("extra") {
        // Refresh continue with everytime if data is available
        if (state.sections is LazyData.Data) {
            // The effect has a constant key, so it runs when the screen enters composition and not
            // on recomposition. The sections check reads state once at that moment, so a screen
            // whose sections are not loaded yet skips this refresh.
            viewModel.dispatch(ExtraAction.RefreshContinueWith)
        }

        // Sent on each entry into composition, after the optional refresh.
        viewModel.dispatch(ExtraAction.ScreenViewed)
    }

    //Handle events
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so this collection restarts only if a different view model
        // instance is passed in. The trailing collect() is what drives onEach; without it no event
        // would ever be handled.
        viewModel.eventsFlow.unwrapEvent("extra")
            .onEach { event ->
                when (event) {
                    // Scrolls back to the top only when the list is not already there.
                    // animateScrollToItem suspends, so the collector handles the next event only
                    // after the animation ends.
                    ExtraEvent.FirstPageLoaded -> if (lazyListState.firstVisibleItemIndex != 0) lazyListState.animateScrollToItem(0)
                    is ExtraEvent.LibraryError -> context.errorToast(event.error)
                    is ExtraEvent.LibraryOn -> onLibraryOn(event.point)
                }
            }
            .collect()
    }

    //Content
    Extra(
        state = state,
        lazyListState = lazyListState,
        onSectionsRetry = { viewModel.dispatch(ExtraAction.GetSections) },
        onRetryClicked = { viewModel.dispatch(ExtraAction.RetryNextPage(it)) },
        onScrollPositionChange = { list, position -> viewModel.dispatch(ExtraAction.SetScrollPosition(list, position)) },
        onHorizontalListClicked = { horizontalList, header -> viewModel.dispatch(ExtraAction.OpenHorizontalList(horizontalList, header)) },
        onArticleClicked = { viewModel.dispatch(ExtraAction.OpenArticle(it.id)) },
        onPodcastClicked = { viewModel.dispatch(ExtraAction.OpenPodcast(it.id)) },
        onProfile = { viewModel.dispatch(ExtraAction.Profile) },
        onSearch = { viewModel.dispatch(ExtraAction.Search) },
        onDotsClicked = onDotsClicked
    )
}

/**
 * Stateless counterpart that receives state and every callback as parameters, so previews can
 * render it with mock data and no view model; onHorizontalListClicked defaults to a no-op.
 */
@Composable
private fun Extra(
    state: ExtraState,
    lazyListState: LazyListState,
    onSectionsRetry: () -> Unit,
    onRetryClicked: (HorizontalList) -> Unit,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onArticleClicked: (Article) -> Unit,
    onPodcastClicked: (Podcast) -> Unit,
    onProfile: () -> Unit,
    onSearch: () -> Unit,
    onDotsClicked: (String, String) -> Unit
) {
    StatusBarTransparent()
    Box(Modifier.fillMaxSize()) {
        //Header
        MainHeader(
            title = stringResource(R.string.EXTRA_title),
            modifier = Modifier,
            onSearchClicked = onSearch,
            onProfileClicked = onProfile,
            scrollableContent = {
                //List
                ExtraList(
                    state = state,
                    listState = lazyListState,
                    onScrollPositionChange = onScrollPositionChange,
                    onHorizontalListClicked = onHorizontalListClicked,
                    onArticleClicked = onArticleClicked,
                    onPodcastClicked = onPodcastClicked,
                    onRetryClicked = onRetryClicked,
                    onDotsClicked = onDotsClicked
                )
            }
        ) {
            //Error
            with(state.sections) {
                // The list in scrollableContent is always composed; this overlay is added on top
                // only when loading the sections failed, and its retry reaches the view model as
                // GetSections through onSectionsRetry.
                if (this is LazyData.Error) {
                    Error(
                        error = error,
                        onRetryClicked = onSectionsRetry,
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            }
        }
    }
}

//region Preview

@Composable
internal fun ExtraPreview() = Extra(ExtraState.mock(), rememberLazyListState(), {}, {}, { _, _ -> }, { _, _ -> }, {}, {}, {}, {}, { _, _ -> })

/**
 * Light and dark previews share ExtraPreview, which feeds ExtraState.mock() and fills every
 * callback with a no-op.
 */
@Preview(name = "Skill - Light")
@Composable
private fun SkillLightPreview() = JalbeDexTheme(darkTheme = false) {
    ExtraPreview()
}

@Preview(name = "Skill - Dark")
@Composable
private fun SkillDarkPreview() = JalbeDexTheme(darkTheme = true) {
    ExtraPreview()
}

//endregion
