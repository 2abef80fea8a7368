/*
 * Keeps the preferences screen's email-marketing choice in a state flow and turns each dispatched
 * action into a coroutine on the view model scope. A toggle only rewrites local state. Saving
 * reads that state and either enables marketing through an Action that tracks loading, success or
 * error before going back, or disables it in a separate coroutine and goes back. Errors from
 * enabling are also sent as one-off events on a shared flow. Screen views go to the analytics use
 * case.
 */
package it.jalbedex.app.preferences.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PreferencesViewModel @Inject constructor(
    private val setEmailMarketingUseCase: SetEmailMarketingUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {
    private val state = MutableStateFlow(PreferencesState())
    val stateFlow: StateFlow<PreferencesState> = state

    /**
     * A replay of one keeps the latest event, so a collector that subscribes after the emission
     * still receives it.
     */
    private val events: MutableSharedFlow<UIEvent<PreferencesEvent>> = MutableSharedFlow(1)
    val eventsFlow: SharedFlow<UIEvent<PreferencesEvent>> = events

    fun dispatch(action: PreferencesAction) {
        when (action) {
            is PreferencesAction.SetEmailMarketing -> launchSafe(viewModelScope) {
                setEmailMarketing(action.emailMarketing)
            }

            // The save path depends on the last toggled value. For example,
            // SetEmailMarketing(true) then SaveEmailMarketing takes the tracked enable path, while
            // false takes the untracked disable path.
            PreferencesAction.SaveEmailMarketing ->
                if (state.value.emailMarketing) launchAction(viewModelScope, enableEmailMarketing())
                else launchSafe(viewModelScope) { disableEmailMarketing() }

            // Disagree ignores the toggle and always disables.
            PreferencesAction.Disagree -> launchSafe(viewModelScope) { disableEmailMarketing() }
            PreferencesAction.ScreenViewed -> launchSafe(viewModelScope) { logScreen() }
        }
    }

    private suspend fun setEmailMarketing(emailMarketing: Boolean) {
        // copy changes only the flag, so any saveEmailMarketing status already held is kept.
        state.emit(state.value.copy(emailMarketing = emailMarketing))
    }

    /**
     * On failure the screen stays open, saveEmailMarketing holds the mapped error, and a one-off error event
     * is emitted for display.
     */
    private fun enableEmailMarketing(): Action = action(
        block = {
            state.emit(state.value.copy(saveEmailMarketing = LazyData.Loading()))
            setEmailMarketingUseCase(true)
            state.emit(state.value.copy(saveEmailMarketing = LazyData.unit()))
            navigationManager.back()
        },
        onError = { error ->
            state.emit(state.value.copy(saveEmailMarketing = error.toError(errorMapper)))
            events.emit(PreferencesEvent.SaveEmailMarketingError(errorMapper.map(error)).toUIEvent())
        },
    )

    // Saving runs in its own coroutine, so navigation does not wait for it.
    private suspend fun disableEmailMarketing() {
        launchSafe(viewModelScope) {
            setEmailMarketingUseCase(false)
        }
        navigationManager.back()
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Preferences)
    }
}
