/*
 * Drives the subscription reactivation screen. The plan provider from the saved navigation
 * arguments seeds the state that stateFlow exposes, and the UI sends actions to dispatch.
 * ScreenViewed logs an analytics screen event and Close navigates back, each in its own coroutine
 * in viewModelScope. State changes go through emit, which applies an update function to the
 * current value while holding the mutex.
 */
package it.jalbedex.app.subscriptionreactivation.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.entity.subscription.EPlanProvider
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SubscriptionReactivationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {

    /**
     * Reads the "provider" argument each time it is accessed. The non-null assertion makes
     * construction throw if the argument is absent.
     */
    private val planProviderArg: EPlanProvider
        get() = savedStateHandle["provider"]!!
    private val mutableStateFlow = MutableStateFlow(SubscriptionReactivationState(planProviderArg))
    val stateFlow: StateFlow<SubscriptionReactivationState> = mutableStateFlow.asStateFlow()

    private val state: SubscriptionReactivationState
        get() = mutableStateFlow.value

    /**
     * Holding the lock makes reading the current state and emitting the update one step, so two
     * concurrent updates cannot start from the same old value and lose a change.
     */
    private suspend fun emit(update: (SubscriptionReactivationState) -> SubscriptionReactivationState) {
        mutex.withLock {
            mutableStateFlow.emit(
                update(state)
            )
        }
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.SubscriptionReactivation)
    }

    fun dispatch(action: SubscriptionReactivationAction) {
        when (action) {
            SubscriptionReactivationAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
            SubscriptionReactivationAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }
        }
    }
}
