/*
 * Implements NavigationManager with navigate and back doing nothing. The actions flow is a
 * MutableSharedFlow with no replay, and nothing in this class emits to it, so collectors of
 * actions receive no events.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class FakeNavigationManager : NavigationManager {
    private val _actions = MutableSharedFlow<UIEvent<NavigationAction>>()
    override suspend fun navigate(directions: NavigationAction) {
        // no-op
    }

    override suspend fun back() {
        // no-op
    }

    override val actions: SharedFlow<UIEvent<NavigationAction>>
        get() = _actions
}
