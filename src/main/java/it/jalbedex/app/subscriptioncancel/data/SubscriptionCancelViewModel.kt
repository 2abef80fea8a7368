/*
 * Drives the subscription-cancel screen. It reads the plan provider from the saved navigation
 * arguments and exposes state as a read-only flow. Each dispatched action becomes a coroutine
 * launched through launchSafe on viewModelScope. State changes pass through emit, which applies an
 * update function to the current value while holding the injected mutex. Showing the survey first
 * hides the alert, then invokes the survey use case.
 */
package it.jalbedex.app.subscriptioncancel.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.survey.ShowSubscriptionCancelSurveyUseCase
import it.jalbedex.app.entity.subscription.EPlanProvider
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SubscriptionCancelViewModel @Inject constructor(
    private val showSubscriptionCancelSurveyUseCase: ShowSubscriptionCancelSurveyUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {

    /**
     * Read on each access, and the !! throws if the "provider" argument is absent; the initial
     * state reads it once, at construction.
     */
    private val planProviderArg: EPlanProvider
        get() = savedStateHandle.get<EPlanProvider>("provider")!!

    private val mutableStateFlow = MutableStateFlow(
        SubscriptionCancelState(
            planProvider = planProviderArg
        )
    )

    val stateFlow: StateFlow<SubscriptionCancelState> = mutableStateFlow.asStateFlow()

    private val state get() = mutableStateFlow.value

    /**
     * Reads and writes under one lock, so two launched updates cannot both start from the same old
     * state.
     */
    private suspend fun emit(update: (SubscriptionCancelState) -> SubscriptionCancelState) {
        mutex.withLock {
            mutableStateFlow.emit(update(state))
        }
    }

    private suspend fun showSurvey() {
        hideSurveyAlert()
        showSubscriptionCancelSurveyUseCase.invoke()
    }

    private suspend fun hideSurveyAlert() {
        emit { it.copy(surveyAlert = false) }
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.SubscriptionCancel)
    }

    /**
     * Returns at once. Each branch runs in its own coroutine, so actions dispatched together may
     * finish in any order.
     */
    fun dispatch(action: SubscriptionCancelAction) {
        when (action) {
            SubscriptionCancelAction.ShowSurvey -> {
                viewModelScope.launchSafe { showSurvey() }
            }
            SubscriptionCancelAction.HideSurveyAlert -> {
                viewModelScope.launchSafe { hideSurveyAlert() }
            }
            SubscriptionCancelAction.Close -> {
                viewModelScope.launchSafe { navigationManager.back() }
            }
            SubscriptionCancelAction.ScreenViewed -> {
                viewModelScope.launchSafe { logScreen() }
            }
        }
    }

}
