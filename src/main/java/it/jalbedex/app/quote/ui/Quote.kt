/*
 * Shows the quote screen inside a modal bottom sheet. The public Quote wires QuoteViewModel's
 * state and one-shot events to a stateless private Quote, which draws QuoteContent and a feedback
 * snackbar. User actions become QuoteAction dispatches, and each QuoteEvent collected from
 * eventFlow becomes a share request or an error toast on the current context. Closing goes through
 * the sheet: the close button hides the sheet, and once the sheet reaches Hidden, onClose
 * dispatches ButtonClicked and calls onBack. Previews render the stateless version with mock state
 * in light and dark themes.
 */
package it.jalbedex.app.quote.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.snakbar.SnackBar
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.quote.data.QuoteAction
import it.jalbedex.app.quote.data.QuoteEvent
import it.jalbedex.app.quote.data.QuoteState
import it.jalbedex.app.quote.data.QuoteViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Quote(
    onBack: () -> Unit,
    viewModel: QuoteViewModel,
    bottomSheetScaffoldState: ModalBottomSheetState
) {
    val context = LocalContext.current
    // Each new value from stateFlow triggers recomposition. The share lambdas below read state.uri
    // only when they are invoked, so they send the uri from the latest collected state.
    val state by viewModel.stateFlow.collectAsState()

    // The key is a constant, so ScreenViewed is dispatched once each time the screen enters
    // composition. Recomposition does not dispatch it again.
    LaunchedEffect("quote") {
        viewModel.dispatch(QuoteAction.ScreenViewed)
    }
    // Keyed on viewModel, so collection restarts only if a different view model is passed in, and
    // it is cancelled when the screen leaves composition. The when expression has a branch for
    // each QuoteEvent subtype handled here, and each branch forwards the event's message and uri
    // unchanged.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.unwrapEvent("quote").onEach { event ->
            when (event) {
                is QuoteEvent.ShareFacebook -> context.execute(ContextAction.ShareBitmapWithFacebook(event.message, event.uri))
                is QuoteEvent.ShareInstagram -> context.execute(ContextAction.ShareBitmapWithInstagram(event.message, event.uri))
                is QuoteEvent.ShareTwitter -> context.execute(ContextAction.ShareBitmapWithTwitter(event.message, event.uri))
                is QuoteEvent.ShareOther -> context.execute(ContextAction.ShareBitmap(event.message, event.uri))
                is QuoteEvent.FeedbackError -> context.errorToast(event.error)
            }
        }.collect()
    }

    // Hoists every callback to a dispatch, which keeps the private overload free of view model
    // references so the previews can use it.
    Quote(
        state = state,
        onToggleSharing = { viewModel.dispatch(QuoteAction.ToggleSharing) },
        onShareNative = { viewModel.dispatch(QuoteAction.ShareQuoteNative(state.uri)) },
        onSetFeedback = { viewModel.dispatch(QuoteAction.SetFeedback) },
        onClose = {
            viewModel.dispatch(QuoteAction.ButtonClicked)
            onBack()
        },
        onBitmap = { viewModel.dispatch(QuoteAction.GetBitmap(it)) },
        onRemoveSnackBar = { viewModel.dispatch(QuoteAction.RemoveSnackBar) },
        onRemoveFeedback = { viewModel.dispatch(QuoteAction.RemoveFeedBack) },
        onShareFacebook = { viewModel.dispatch(QuoteAction.ShareQuoteWithFacebook(state.uri)) },
        onShareTwitter = { viewModel.dispatch(QuoteAction.ShareQuoteWithTwitter(state.uri)) },
        onShareInstagram = { viewModel.dispatch(QuoteAction.ShareQuoteWithInstagram(state.uri)) },
        bottomSheetState = bottomSheetScaffoldState
    )
}

@Composable
private fun Quote(
    state: QuoteState,
    onToggleSharing: () -> Unit,
    onShareNative: () -> Unit,
    onSetFeedback: () -> Unit,
    onClose: () -> Unit,
    onBitmap: (Bitmap) -> Unit,
    onRemoveSnackBar: () -> Unit,
    onRemoveFeedback: () -> Unit,
    onShareFacebook: () -> Unit,
    onShareTwitter: () -> Unit,
    onShareInstagram: () -> Unit,
    bottomSheetState: ModalBottomSheetState
) {
    val coroutineScope = rememberCoroutineScope()
    // This effect restarts each time the sheet settles on a new value. Only Hidden acts, so both a
    // user swipe-down and the close button's hide() end up calling onClose. Expanded and
    // HalfExpanded are left as no-ops.
    LaunchedEffect(bottomSheetState.currentValue) {
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> onClose()
            ModalBottomSheetValue.Expanded -> {
            }
            ModalBottomSheetValue.HalfExpanded -> {
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(.9f),
        contentAlignment = Alignment.TopStart
    ) {
        // onClose here does not call the parent onClose directly. It only hides the sheet, and the
        // effect above then fires onClose once the sheet becomes Hidden. isSharing is true
        // whenever the sheet is not visible.
        QuoteContent(
            state = state,
            onShare = onToggleSharing,
            onNativeShareClicked = onShareNative,
            onToggleFeedback = onSetFeedback,
            onClose = { coroutineScope.launchSafe { bottomSheetState.hide() } },
            isSharing = bottomSheetState.isVisible.not(),
            onGetBitmap = onBitmap,
            onRemoveFeedback = onRemoveFeedback,
            onFacebookShareClicked = onShareFacebook,
            onTwitterShareClicked = onShareTwitter,
            onInstagramShareClicked = onShareInstagram
        )
        // The snackbar is visible while state.feedbackUpdated is true. It disappears once
        // RemoveSnackBar presumably clears that flag through the view model.
        AnimatedVisibility(
            visible = state.feedbackUpdated,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center)
        ) {
            SnackBar(
                onClick = {},
                modifier = Modifier.align(Alignment.BottomCenter),
                icon = when (state.quote?.feedback) {
                    is Feedback.Like -> R.drawable.ic_star_full
                    else -> R.drawable.ic_star_empty
                },
                added = state.quote?.feedback is Feedback.Like
            )
            // Dismiss the feedback snackbar after two seconds
            LaunchedEffect(Unit) {
                // This runs in the outer remembered scope rather than the effect's own scope.
                // Because of that, the two-second timer is not cancelled if the snackbar leaves
                // composition early, and onRemoveSnackBar still fires.
                coroutineScope.launchSafe {
                    delay(2000)
                    onRemoveSnackBar()
                }
            }
        }
    }
}

@Preview
@Composable
private fun QuotePreview() {
    // The sheet starts Expanded, so the Hidden branch never calls the no-op onClose in previews.
    val state = QuoteState.mock()
    Quote(
        state = state,
        onToggleSharing = {},
        onShareNative = {},
        onSetFeedback = {},
        onClose = { },
        onBitmap = {},
        onRemoveSnackBar = {},
        onRemoveFeedback = {},
        onShareFacebook = {},
        onShareTwitter = {},
        onShareInstagram = {},
        bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded
        )
    )
}

@Preview
@Composable
private fun QuotePageLightPreview() {
    // Runs the same mock preview under the light theme.
    JalbeDexTheme(darkTheme = false) {
        QuotePreview()
    }
}

@Preview
@Composable
private fun QuotePageDarkPreview() {
    // Runs the same mock preview under the dark theme.
    JalbeDexTheme(darkTheme = true) {
        QuotePreview()
    }
}
