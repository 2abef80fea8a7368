/*
 * Renders the update sheet inside a column when an update item is present. Its callbacks go to
 * SheetTheUpdateContent together with two flags read from the app state.
 */
package it.jalbedex.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.common.compose.modalsheet.SheetTheUpdateContent
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.theupdate.TheUpdate

@Composable
internal fun ColumnScope.TheUpdateModalSheet(
    theUpdateSheet: TheUpdate?,
    hideTheUpdateBottomSheet: () -> Unit,
    onShareTheUpdateClicked: (TheUpdate.() -> Unit),
    onAddToQueueTheUpdateClicked: () -> Unit,
    userData: User,
    openSubscription: () -> Unit,
    state: State<JalbeDexState>,
) {
    // Sharing is tied to hasTheUpdateAudio and the queue mark to isInQueue, so both follow the app
    // state rather than the update item itself. A null item leaves the sheet empty.
    if (theUpdateSheet != null) {
        SheetTheUpdateContent(
            theUpdateSheet = theUpdateSheet,
            hideTheUpdateBottomSheet = hideTheUpdateBottomSheet,
            onShareTheUpdateClicked = onShareTheUpdateClicked,
            onAddToQueueTheUpdateClicked = onAddToQueueTheUpdateClicked,
            inQueue = state.value.isInQueue,
            canShare = state.value.hasTheUpdateAudio,
            user = userData,
            openSubscription = openSubscription,
        )
    }
}
