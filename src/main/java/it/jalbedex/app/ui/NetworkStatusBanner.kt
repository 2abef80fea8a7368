/*
 * Shows the network error banner pinned to the bottom centre of the enclosing box. Clicking the
 * banner dispatches the Offline action to the view model.
 */
package it.jalbedex.app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import it.jalbedex.app.JalbeDexAction
import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.JalbeDexViewModel
import it.jalbedex.app.NetworkStatus

@Composable
internal fun AnimatedVisibilityScope.NetworkStatusBanner(
    viewModel: JalbeDexViewModel,
    boxScope: BoxScope,
    state: State<JalbeDexState>
) {
    // The isLogged value feeds isOffline, not whether the app is offline. Online gives false, and
    // Offline gives its own isLogged flag.
    val isLogged = when (val status = state.value.networkStatus) {
        NetworkStatus.Online -> false
        is NetworkStatus.Offline -> status.isLogged
    }
    NetworkError(
        isOffline = isLogged,
        onClick = { viewModel.dispatch(JalbeDexAction.Offline) },
        modifier = with(boxScope) {
            Modifier.align(Alignment.BottomCenter)
        }
    )
}
