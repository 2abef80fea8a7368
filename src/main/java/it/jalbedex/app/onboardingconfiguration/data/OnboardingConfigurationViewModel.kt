/*
 * Drives the onboarding configuration screen by turning actions passed to dispatch into coroutines
 * launched through launchSafe on viewModelScope. Screen state lives in one MutableStateFlow that
 * observers read through the read-only stateFlow. Every state change goes through emit, which
 * reads, transforms and writes the value under the injected mutex. Start waits the state's initial
 * delay, sets started, waits the duration and end delay, then navigates to social sign-up.
 */
package it.jalbedex.app.onboardingconfiguration.data

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OnboardingConfigurationViewModel @Inject constructor(
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val prefs: SharedPreferences,
    private val logScreenUseCase: LogScreenUseCase,
) :
    ViewModel() {

    private val mutableStateFlow: MutableStateFlow<OnBoardingConfigurationState> =
        MutableStateFlow(OnBoardingConfigurationState())
    val stateFlow: StateFlow<OnBoardingConfigurationState> = mutableStateFlow.asStateFlow()

    /**
     * Reads the flow's current value on each access, so each delay in start uses whatever state is
     * current at that step.
     */
    private val state: OnBoardingConfigurationState
        get() = mutableStateFlow.value

    // Applies the update to the current state and emits the result while holding the mutex
    private suspend fun emit(update: suspend OnBoardingConfigurationState.() -> OnBoardingConfigurationState) {
        mutex.withLock {
            mutableStateFlow.emit(mutableStateFlow.value.update())
        }
    }

    private suspend fun start() {
        delay(state.initialDelay)
        emit { copy(started = true) }
        // After started is set, the screen stays for duration plus endDelay in total, with each
        // value read separately.
        delay(state.duration)
        delay(state.endDelay)
        navigationManager.navigate(
            AuthDirections.SignUpSocial.destination()
        )
    }

    /**
     * Returns the stored push_enabled flag, or false when that key has never been written.
     */
    fun showPermissionRequest(): Boolean =
        prefs.getBoolean("push_enabled", false)

    private suspend fun changePermissionType() {
        emit {
            // StateFlow skips a value equal to its current one, so a second ChangePermissionType
            // after Changed does not notify collectors again.
            this.copy(permissionPushCallback = PermissionPushType.Changed)
        }
    }

    private suspend fun logScreen() {
        logScreenUseCase.invoke(Screen.OnboardingConfiguration)
    }

    fun dispatch(action: OnBoardingConfigurationAction) {
        when (action) {
            OnBoardingConfigurationAction.Start -> launchSafe(viewModelScope) {
                start()
            }

            OnBoardingConfigurationAction.ScreenViewed -> launchSafe(viewModelScope) {
                logScreen()
            }

            OnBoardingConfigurationAction.ChangePermissionType -> launchSafe(viewModelScope) {
                changePermissionType()
            }
        }
    }
}
