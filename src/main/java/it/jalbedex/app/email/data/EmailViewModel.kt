/*
 * Drives an email-entry step: the UI sends EmailAction values to dispatch, which launches
 * coroutines in viewModelScope. These coroutines update one EmailState flow, emit one-off
 * EmailEvent values or navigate. A lookup first validates the stored email, then asks
 * GetEmailTypeUseCase for the account type and picks a sign-up or password destination from it.
 * Each state write copies the current value, so fields not named in the copy keep their values.
 */
package it.jalbedex.app.email.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.jalbedex.app.common.validation.then
import it.jalbedex.app.common.validation.validateEmail
import it.jalbedex.app.common.validation.validateEmpty
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.type.GetEmailTypeUseCase
import it.jalbedex.app.entity.auth.EmailAccountType
import it.jalbedex.app.entity.auth.EmailType
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AuthDirections

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class EmailViewModel @Inject constructor(
    private val getEmailTypeUseCase: GetEmailTypeUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {

    /**
     * Holds the email text, its validation error and the LazyData status of the type lookup, and
     * is exposed read-only through stateFlow.
     */
    private val state = MutableStateFlow(EmailState())
    val stateFlow: StateFlow<EmailState> = state

    /**
     * With replay = 1, a collector that subscribes later still receives the most recent event,
     * such as an EmailTypeError emitted while nothing was collecting.
     */
    private val events = MutableSharedFlow<UIEvent<EmailEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<EmailEvent>> = events

    /**
     * Clears emailValidation on every edit so that an error from an earlier lookup does not linger
     * on new text.
     */
    private suspend fun setEmail(email: String) = state.emit(state.value.copy(email = email, emailValidation = null))

    /**
     * Reads the email from state when the action runs, so it uses whatever value setEmail last
     * stored. On failure, the error block stores the mapped error in emailType and also emits it
     * as an event.
     */
    private fun getEmailType(): Action = action(execute = {
        val email = state.value.email
        validate(email)?.let { error ->
            state.emit(state.value.copy(emailValidation = error))
            // Returns before Loading is set, so an invalid email shows only the validation error,
            // with no lookup or navigation.
            return@action
        }
        state.emit(state.value.copy(emailType = LazyData.Loading()))

        val emailType = getEmailTypeUseCase(email).nullToError()

        state.emit(state.value.copy(emailType = LazyData.unit()))

        val navigationAction = getNavigationAction(email = email, emailType = emailType)
        navigationManager.navigate(navigationAction)
    }, error = {
        state.emit(state.value.copy(emailType = it.toError(errorMapper)))
        events.emit(EmailEvent.EmailTypeError(errorMapper.map(it)).toUIEvent())
    })

    /**
     * For Lead with firstName "Ann" and lastName "Lee", the name is "Ann Lee"; if either part is
     * null, the name is null. Old and Current both go to the password destination, and Unseen goes
     * to sign-up with no name.
     */
    private fun getNavigationAction(email: String, emailType: EmailType): NavigationAction = when (emailType.type) {
        EmailAccountType.Lead -> AuthDirections.SignUp.destination(
            email = email, name = if (emailType.firstName != null && emailType.lastName != null)
                "${emailType.firstName} ${emailType.lastName}"
            else null
        )
        EmailAccountType.Old -> AuthDirections.Password.destination(email)
        EmailAccountType.Current -> AuthDirections.Password.destination(email)
        EmailAccountType.Unseen -> AuthDirections.SignUp.destination(email = email, name = null)
    }

    private fun validate(value: String) = validateEmpty(value).then { validateEmail(value) }

    private suspend fun logScreen() = logScreenUseCase(Screen.SignIn)

    /**
     * Each branch launches its own coroutine and returns without waiting for it.
     */
    fun dispatch(action: EmailAction) {
        when (action) {
            is EmailAction.SetEmail -> viewModelScope.launchSafe {
                setEmail(action.email)
            }
            is EmailAction.GetEmailType -> viewModelScope.launchAction(getEmailType())
            EmailAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }
            EmailAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreen()
            }
        }
    }
}
