/*
 * Singleton channel that passes freemium timer updates from producers, which call updateTimer, to
 * collectors of actions, with each update wrapped by toUIEvent.
 */
package it.jalbedex.app.domain.usecase.cms.freemium

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class FreemiumTimerManager @Inject constructor() {
    /**
     * With replay = 1, a collector that subscribes late still gets the most recent timer update.
     */
    private val actionsMutableSharedFlow =
        MutableSharedFlow<UIEvent<FreemiumTimerAction>>(replay = 1)
    val actions: SharedFlow<UIEvent<FreemiumTimerAction>> = actionsMutableSharedFlow.asSharedFlow()

    suspend fun updateTimer(time: FreemiumTimerAction.UpdateTimer) = actionsMutableSharedFlow.emit(time.toUIEvent())
}
