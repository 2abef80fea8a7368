/*
 * Publishes navigation requests on one shared flow. Both navigate and back wrap their action with
 * toUIEvent and emit it, and collectors read the read-only actions view.
 */
package it.jalbedex.app.navigation

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class NavigationManagerImpl @Inject constructor() : NavigationManager {

    /**
     * replay = 1 keeps the newest event, so a collector that subscribes after an emission still
     * receives the last request.
     */
    private val actionsMutableSharedFlow = MutableSharedFlow<UIEvent<NavigationAction>>(replay = 1)
    override val actions: SharedFlow<UIEvent<NavigationAction>> =
        actionsMutableSharedFlow.asSharedFlow()

    override suspend fun navigate(directions: NavigationAction) {
        actionsMutableSharedFlow.emit(directions.toUIEvent())
    }

    override suspend fun back() {
        actionsMutableSharedFlow.emit(NavigationAction.Back.toUIEvent())
    }
}
