/*
 * Exposes the update screen as a navigation destination. On each invocation it renders the screen
 * with a Hilt-provided view model and passes on the listen, read, subscriptions and dots-menu
 * callbacks given at construction.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.theupdate.data.TheUpdateViewModel
import it.jalbedex.app.theupdate.ui.TheUpdate

class TheUpdateDestination(
    private val listen: (MediaArg) -> Unit,
    private val read: (MediaArg) -> Unit,
    private val subscriptions: () -> Unit,
    private val onDotsTheUpdateClicked: (TheUpdate) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The fully qualified name is required because the entity TheUpdate is imported under the
        // same simple name. It selects the screen composable instead of that class.
        it.jalbedex.app.theupdate.ui.TheUpdate(
            viewModel = hiltViewModel<TheUpdateViewModel>(),
            listen = listen,
            read = read,
            subscriptions = subscriptions,
            onDotsTheUpdateClicked = onDotsTheUpdateClicked
        )
    }
}
