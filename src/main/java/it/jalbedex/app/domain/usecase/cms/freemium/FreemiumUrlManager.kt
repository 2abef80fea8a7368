/*
 * Singleton channel that passes freemium open-URL requests from openUrl callers to collectors of
 * actions, with each request wrapped by toUIEvent.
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
class FreemiumUrlManager @Inject constructor() {
    /**
     * With replay = 1, a collector that subscribes late still gets the most recent URL request.
     */
    private val actionsMutableSharedFlow =
        MutableSharedFlow<UIEvent<FreemiumUrlAction>>(replay = 1)
    val actions: SharedFlow<UIEvent<FreemiumUrlAction>> = actionsMutableSharedFlow.asSharedFlow()

    suspend fun openUrl(openUrl: FreemiumUrlAction.OpenUrl) = actionsMutableSharedFlow.emit(openUrl.toUIEvent())
}
