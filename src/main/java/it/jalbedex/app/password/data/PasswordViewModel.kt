/*
 * Drives a password screen for an email passed in through navigation arguments, where the user
 * either signs in with a password or asks for a password reset. Each dispatched action starts its
 * own coroutine in viewModelScope. Reset and sign-in first look up the email's account type and
 * then call the use case for that type. Their progress is written into the shared state flow as
 * Loading, then success or a mapped error. Errors are also sent as one-off events, and a
 * successful sign-in navigates to the main destination.
 */
package it.jalbedex.app.password.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.common.validation.then
import it.jalbedex.app.common.validation.validateEmpty
import it.jalbedex.app.common.validation.validateMinLength
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.old.CheckOldCredentialsUseCase
import it.jalbedex.app.domain.usecase.auth.password.ResetFirebasePasswordUseCase
import it.jalbedex.app.domain.usecase.auth.password.ResetOldEmailPasswordUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithEmailAndPasswordUseCase
import it.jalbedex.app.domain.usecase.auth.type.GetEmailTypeUseCase
import it.jalbedex.app.entity.auth.EmailAccountType
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PasswordViewModel @Inject constructor(
    private val getEmailTypeUseCase: GetEmailTypeUseCase,
    private val resetOldEmailPasswordUseCase: ResetOldEmailPasswordUseCase,
    private val resetFirebasePasswordUseCase: ResetFirebasePasswordUseCase,
    private val signInWithEmailAndPasswordUseCase: SignInWithEmailAndPasswordUseCase,
    private val checkOldCredentialsUseCase: CheckOldCredentialsUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {
    /**
     * The screen must be opened with an "email" argument, or the non-null assertion throws while
     * the initial state is being built.
     */
    private val emailArg: String
        get() = savedStateHandle.get<String>("email")!!
    private val mutableStateFlow = MutableStateFlow(
        PasswordState(email = emailArg)
    )
    val stateFlow: StateFlow<PasswordState> = mutableStateFlow
    /**
     * With replay 1, a collector that subscribes after an event was emitted still receives the
     * most recent one.
     */
    private val mutableEventFlow = MutableSharedFlow<UIEvent<PasswordEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<PasswordEvent>> = mutableEventFlow

    private suspend fun setPassword(password: String) {
        // Clearing passwordValidation here makes an earlier validation message disappear as soon
        // as the user edits the password.
        mutableStateFlow.emit(mutableStateFlow.value.copy(password = password, passwordValidation = null))
    }

    /**
     * Always works on the email held in state, not on user input. State goes to Loading before the
     * type lookup, so any failure from the lookup or the reset is reported by onError both as
     * resetPassword state and as a ResetPasswordError event.
     */
    private fun resetPassword(): Action = action(
        block = {
            val email = stateFlow.value.email
            mutableStateFlow.emit(mutableStateFlow.value.copy(resetPassword = LazyData.Loading()))
            val emailType = getEmailTypeUseCase(email).nullToError().type
            resetPasswordWithEmailType(emailType, email)
            mutableStateFlow.emit(mutableStateFlow.value.copy(resetPassword = LazyData.unit()))
            mutableEventFlow.emit(PasswordEvent.ResetPasswordCompleted.toUIEvent())
        },
        onError = { error ->
            mutableStateFlow.emit(mutableStateFlow.value.copy(resetPassword = error.toError(errorMapper)))
            mutableEventFlow.emit(PasswordEvent.ResetPasswordError(errorMapper.map(error)).toUIEvent())
        }
    )

    /**
     * Only Old and Current accounts trigger a reset. Any other type does nothing, so resetPassword
     * still reports success and emits ResetPasswordCompleted.
     */
    private suspend fun resetPasswordWithEmailType(emailType: EmailAccountType, email: String) {
        when (emailType) {
            EmailAccountType.Old -> {
                resetOldEmailPasswordUseCase(email)
            }
            EmailAccountType.Current -> {
                resetFirebasePasswordUseCase(email)
            }
            else -> Unit
        }
    }

    /**
     * The password is validated locally before any use case runs. On failure only
     * passwordValidation changes, so the signIn state stays as it was and no lookup or navigation
     * happens.
     */
    private fun signIn(): Action = action(
        block = {
            val email = stateFlow.value.email
            val password = stateFlow.value.password
            val validationError = password.validatePassword()
            if (validationError != null) {
                mutableStateFlow.emit(mutableStateFlow.value.copy(passwordValidation = validationError))
                // Leaves only the action block, so the Loading state, lookup and navigation below
                // are skipped.
                return@action
            }
            mutableStateFlow.emit(mutableStateFlow.value.copy(signIn = LazyData.Loading()))
            val emailType = getEmailTypeUseCase(email).nullToError().type
            signInWithEmailType(emailType, email, password)
            mutableStateFlow.emit(mutableStateFlow.value.copy(signIn = LazyData.unit()))
            navigationManager.navigate(AppDirections.Main.destination())
        },
        onError = { error ->
            mutableStateFlow.emit(mutableStateFlow.value.copy(signIn = error.toError(errorMapper)))
            mutableEventFlow.emit(PasswordEvent.SignInError(errorMapper.map(error)).toUIEvent())
        }
    )

    private suspend fun signInWithEmailType(
        emailType: EmailAccountType,
        email: String,
        password: String
    ) {
        // Unlike the reset path, an unrecognised account type here is an error that reaches
        // onError as a SignInError event.
        when (emailType) {
            EmailAccountType.Old -> {
                // Old accounts must pass the old-credentials check before the normal email and
                // password sign-in is attempted.
                checkOldCredentialsUseCase(email, password)
                signInWithEmailAndPasswordUseCase.invoke(email, password, null)
            }
            EmailAccountType.Current -> {
                signInWithEmailAndPasswordUseCase.invoke(email, password, null)
            }
            else -> {
                throw JalbeDexException.Unknown()
            }
        }
    }

    /**
     * The empty check comes first and the length check is chained after it. For example, "" fails
     * the empty check, "abc" fails the length check, and "abcdef" passes both.
     */
    private fun String.validatePassword(): ValidationError? {
        return validateEmpty().then { validateMinLength(6) }
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Password)
    }

    /**
     * Each call launches an independent coroutine, so two quick SignIn dispatches run at the same
     * time.
     */
    fun dispatch(action: PasswordAction) {
        when (action) {
            is PasswordAction.ResetPassword -> viewModelScope.launchAction(resetPassword())
            is PasswordAction.SignIn -> viewModelScope.launchAction(signIn())
            is PasswordAction.SetPassword -> viewModelScope.launchSafe { setPassword(password = action.password) }
            // Close and ScreenViewed leave the state untouched and only navigate back or log the
            // Password screen.
            PasswordAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            PasswordAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
        }
    }
}
