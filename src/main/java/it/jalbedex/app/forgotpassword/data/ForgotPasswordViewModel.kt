/*
 * Drives the forgot-password screen. UI actions arrive through dispatch, which launches each one
 * on viewModelScope. Results go out as a state flow and as an event flow that replays one event.
 * Each email edit is validated at once and stored together with its validation result. A reset
 * request runs only when that result is null; it moves resetPasswordData from loading to unit or
 * to an error, then navigates to the success destination. Every state change goes through a
 * mutex-guarded read-transform-write step.
 */
package it.jalbedex.app.forgotpassword.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.common.validation.then
import it.jalbedex.app.common.validation.validateEmail
import it.jalbedex.app.common.validation.validateEmpty
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.password.ResetFirebasePasswordUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ForgotPasswordViewModel @Inject constructor(
    private val resetFirebasePasswordUseCase: ResetFirebasePasswordUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val navigationManager: NavigationManager,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
) : ViewModel() {
    private val mutableStateFlow = MutableStateFlow(ForgotPasswordState())
    val stateFlow = mutableStateFlow.asStateFlow()
    private val state get() = mutableStateFlow.value

    /**
     * With replay = 1, a collector that subscribes after a failure still receives the latest error
     * event.
     */
    private val events = MutableSharedFlow<UIEvent<ForgotPasswordEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<ForgotPasswordEvent>> = events

    // State updates are serialized through the mutex
    private suspend fun emit(newState: suspend (ForgotPasswordState) -> ForgotPasswordState) = mutex.withLock {
        // The current value is read inside the lock, so concurrent updates run one after another
        // and each one sees the result of the previous one.
        mutableStateFlow.emit(newState(mutableStateFlow.value))
    }

    private suspend fun setEmail(email: String) = emit {
        // The validation result is stored with the email, so resetPassword can check it without
        // validating again.
        it.copy(email = email, emailValidation = getEmailValidation(email))
    }

    private fun getEmailValidation(email: String): ValidationError? =
        email.validateEmpty().then { email.validateEmail() }

    private fun resetPassword(): Action = action({
        // If validation failed, the action ends without a state change, an event or navigation.
        if (state.emailValidation == null) {
            emit { it.copy(resetPasswordData = LazyData.Loading()) }
            // A throw from here on goes to the error lambda below, which skips the unit state and
            // the navigation.
            resetFirebasePasswordUseCase(state.email)
            emit { it.copy(resetPasswordData = LazyData.unit()) }
            navigationManager.navigate(AuthDirections.ForgotPasswordSuccess.destination)
        }
    }, { throwable ->
        emit { it.copy(resetPasswordData = throwable.toError(errorMapper)) }
        // The failure is kept in the state for rendering and also sent as an event that carries
        // the mapped exception.
        val exception = errorMapper.map(throwable)
        events.emit(ForgotPasswordEvent.ResetPasswordError(exception).toUIEvent())
    })

    private suspend fun close() = navigationManager.back()

    private suspend fun logScreen() = logScreenUseCase.invoke(Screen.ForgotPassword)

    fun dispatch(action: ForgotPasswordAction) {
        when (action) {
            // Only ResetPassword goes through launchAction with its own error handler; the other
            // actions use launchSafe.
            ForgotPasswordAction.ResetPassword -> viewModelScope.launchAction(resetPassword())
            is ForgotPasswordAction.SetEmail -> viewModelScope.launchSafe { setEmail(action.email) }
            ForgotPasswordAction.Close -> viewModelScope.launchSafe { close() }
            ForgotPasswordAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
        }
    }
}
