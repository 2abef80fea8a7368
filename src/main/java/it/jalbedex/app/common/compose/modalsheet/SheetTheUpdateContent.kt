/*
 * Builds the body of a bottom sheet for one TheUpdate item: a full-width, surface-coloured box
 * holding a header and then an action row. The content function only passes its item and callbacks
 * on, with the hide callback going to the header and the queue, share, user and subscription
 * inputs going to the actions. The preview functions show it with mock data in a light and a dark
 * theme.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.theupdate.TheUpdate

@Composable
fun SheetTheUpdateContent(
    theUpdateSheet: TheUpdate,
    hideTheUpdateBottomSheet: () -> Unit,
    onShareTheUpdateClicked: (TheUpdate) -> Unit,
    onAddToQueueTheUpdateClicked: () -> Unit,
    inQueue: Boolean,
    canShare: Boolean,
    user: User?,
    openSubscription: () -> Unit
) {
    // The height wraps the content and anchors it to the bottom when more room is offered. The
    // 40dp bottom padding and the 24dp spacer below leave 64dp under the actions.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(MaterialTheme.colors.surface)
            .padding(16.dp, 16.dp, 16.dp, 40.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            TopTheUpdateSheet(
                theUpdateSheet,
                hideTheUpdateBottomSheet = {
                    hideTheUpdateBottomSheet()
                }
            )

            // The arguments are positional, so they must follow SheetTheUpdateActions' parameter
            // order. Here the queue callback comes before the share callback, the reverse of this
            // function's own parameters.
            SheetTheUpdateActions(
                theUpdateSheet,
                onAddToQueueTheUpdateClicked,
                onShareTheUpdateClicked,
                inQueue,
                canShare,
                user,
                openSubscription
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
internal fun SheetTheUpdateContentPreview() {
    // This sets no theme of its own, so the callers below wrap it in light and dark
    // JalbeDexTheme. It shows only the queued, shareable state.
    SheetTheUpdateContent(
        theUpdateSheet = TheUpdate.mock(),
        hideTheUpdateBottomSheet = {},
        onShareTheUpdateClicked = {},
        onAddToQueueTheUpdateClicked = {},
        inQueue = true,
        canShare = true,
        user = User.mock(),
        openSubscription = {}
    )
}

@Composable
private fun AbstractLightPreview() {
    // The two previews differ only in the darkTheme flag.
    JalbeDexTheme(darkTheme = false) {
        SheetTheUpdateContentPreview()
    }
}

@Composable
private fun AbstractDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SheetTheUpdateContentPreview()
    }
}
