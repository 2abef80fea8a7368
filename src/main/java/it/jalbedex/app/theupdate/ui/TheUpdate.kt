/*
 * Renders the update feed screen by connecting a view model and a player controller to a stateless
 * layout. The public composable collects the view model's state and dispatches a screen-viewed
 * action on entry. It also runs two long-lived collectors: one turns view model events into
 * navigation callbacks, and the other feeds player progress back into the view model as actions.
 * The private overload receives only plain state and lambdas, so each interaction there becomes a
 * dispatched action, except the dots click, which goes straight to the caller.
 */
package it.jalbedex.app.theupdate.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.header.MainHeader
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.theupdate.TheUpdateList
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerControllerProvider
import it.jalbedex.app.player.controller.PlayerTheUpdateEvent
import it.jalbedex.app.theupdate.R
import it.jalbedex.app.theupdate.data.TheUpdateAction
import it.jalbedex.app.theupdate.data.TheUpdateEvent
import it.jalbedex.app.theupdate.data.TheUpdateState
import it.jalbedex.app.theupdate.data.TheUpdateViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun TheUpdate(
    viewModel: TheUpdateViewModel,
    listen: (MediaArg.TheUpdate) -> Unit,
    read: (MediaArg.TheUpdate) -> Unit,
    subscriptions: () -> Unit,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit
) {
    // collectAsState makes this composable recompose whenever the state flow emits, and
    // state.value is read below so each emission redraws the layout.
    val state = viewModel.stateFlow.collectAsState()
    val player = PlayerControllerProvider.current

    // A constant key means the effect runs when this composable enters composition and not on
    // later recompositions. ScreenViewed is therefore dispatched once per entry, not once per
    // redraw.
    LaunchedEffect(key1 = "the_update") { viewModel.dispatch(TheUpdateAction.ScreenViewed) }

    // Keyed on the view model, so this collector is cancelled and restarted only when a different
    // view model instance is passed in. collect() suspends for as long as the effect lives.
    LaunchedEffect(viewModel) {
        viewModel
            .eventsFlow
            .unwrapEvent("the_update")
            .onEach {
                // A content error sends the user to subscriptions. Listen and Read wrap the event
                // id in a MediaArg.TheUpdate and hand it to the matching navigation callback.
                when (it) {
                    TheUpdateEvent.ContentError -> subscriptions()
                    is TheUpdateEvent.Listen -> listen(MediaArg.TheUpdate(it.id))
                    is TheUpdateEvent.Read -> read(MediaArg.TheUpdate(it.id))
                }
            }
            .collect()
    }

    // Progress flows from player to view model: only ChangeCurrentProgress events are forwarded,
    // and any other player event is ignored.
    LaunchedEffect(viewModel) {
        player.currentProgressTheUpdateFlow
            .unwrapEvent("the_update")
            .onEach { event ->
                if (event is PlayerTheUpdateEvent.ChangeCurrentProgress)
                    // The progress value and the update id are passed together, so the view model
                    // can tell which item in the list the progress belongs to.
                    viewModel.dispatch(
                        TheUpdateAction.UpdateCurrentProgress(
                            currentProgress = event.currentProgress,
                            theUpdateId = event.theUpdateId
                        )
                    )
            }
            .collect()
    }

    // Delegates to the stateless overload. Every callback except onDotsClicked is turned into a
    // view model action here.
    TheUpdate(
        state = state.value,
        onScrollPositionChange = { viewModel.dispatch(TheUpdateAction.SetScrollPosition(it)) },
        onFirstPageRetry = { viewModel.dispatch(TheUpdateAction.GetUpdates) },
        onNextPageRetry = { viewModel.dispatch(TheUpdateAction.NextPage) },
        onItemClicked = { viewModel.dispatch(TheUpdateAction.OpenUpdateDetail(it)) },
        onDetailRetry = { viewModel.dispatch(TheUpdateAction.RetryDetail) },
        onProfileClicked = { viewModel.dispatch(TheUpdateAction.Profile) },
        onSearchClicked = { viewModel.dispatch(TheUpdateAction.Search) },
        onUserRetry = { viewModel.dispatch(TheUpdateAction.GetUser) },
        onDotsClicked = onDotsTheUpdateClicked
    )
}

@Composable
private fun TheUpdate(
    state: TheUpdateState,
    onScrollPositionChange: (Int) -> Unit,
    onFirstPageRetry: () -> Unit,
    onNextPageRetry: () -> Unit,
    onItemClicked: (TheUpdate) -> Unit,
    onDetailRetry: () -> Unit,
    onProfileClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onUserRetry: () -> Unit,
    onDotsClicked: (TheUpdate) -> Unit
) {
    // Called before the header so the status bar is transparent while this screen is shown.
    StatusBarTransparent()

    // The scrollable list appears only after state.user loads; LoadingError covers the user's
    // loading and error states, with onUserRetry for retry. Items are unlocked when the user is
    // premium for this feed or freemium. The content slot overlays the detail request: a full-size
    // spinner while loading, and a retryable error on failure. A PremiumContentError draws nothing
    // here, and any other detail state draws nothing.
    MainHeader(
        title = stringResource(R.string.THE_UPDATE_title),
        modifier = Modifier,
        onSearchClicked = onSearchClicked,
        onProfileClicked = onProfileClicked,
        scrollableContent = {
            LoadingError(
                data = state.user,
                onRetryClicked = onUserRetry,
                composable = { user ->
                    TheUpdateList(
                        items = state.updates,
                        firstPage = state.firstPage,
                        horizontalPadding = 16.dp,
                        bottomPadding = 24.dp,
                        onScrollPositionChange = onScrollPositionChange,
                        onItemClick = onItemClicked,
                        onNextPageRetry = onNextPageRetry,
                        onFirstPageRetry = onFirstPageRetry,
                        unlocked = user.isTheUpdatePremium || user.isFreemium,
                        onDotsClicked = onDotsClicked
                    )
                }
            )
        },
        content = {
            when (val detail = state.detail) {
                is LazyData.Error -> when (detail.error) {
                    is JalbeDexException.PremiumContentError -> Unit
                    else -> Error(
                        error = detail.error,
                        onRetryClicked = onDetailRetry,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                is LazyData.Loading -> Loading(modifier = Modifier.fillMaxSize())
                else -> Unit
            }
        }
    )
}

@Preview
@Composable
fun UpdatePreview() {
    // A default-constructed state, so the preview shows whatever the initial state renders.
    val state = TheUpdateState()
    TheUpdate(
        state = state,
        onScrollPositionChange = {},
        onFirstPageRetry = {},
        onNextPageRetry = {},
        onProfileClicked = {},
        onSearchClicked = {},
        onItemClicked = {},
        onDetailRetry = {},
        onUserRetry = {},
        onDotsClicked = {}
    )
}
