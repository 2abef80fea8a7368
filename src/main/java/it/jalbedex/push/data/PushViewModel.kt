/*
 * Holds the push screen's state and runs each dispatched action in its own coroutine on
 * viewModelScope through launchSafe. A permission change copies the current PushState into the
 * flow with the new type, and a screen-viewed action logs Screen.Push through the analytics use
 * case.
 */
package it.jalbedex.push.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PushViewModel @Inject constructor(
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {

    private val state: MutableStateFlow<PushState> = MutableStateFlow(PushState())

    /**
     * Read-only view, so only dispatch can change the state.
     */
    val stateFlow: StateFlow<PushState> = state

    private suspend fun changePermissionType(
        permissionPushType: PermissionPushType
    ) {
        // StateFlow drops a value equal to the current one, so repeating the same type notifies no
        // collector.
        state.emit(
            state.value.copy(
                permissionPushCallback = permissionPushType
            )
        )
    }

    private suspend fun logScreen() {
        logScreenUseCase.invoke(Screen.Push)
    }

    fun dispatch(action: PushAction) {
        when (action) {
            is PushAction.ChangePermissionType -> viewModelScope.launchSafe {
                changePermissionType(
                    permissionPushType = action.permissionPushType
                )
            }

            is PushAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreen()
            }
        }
    }
}
