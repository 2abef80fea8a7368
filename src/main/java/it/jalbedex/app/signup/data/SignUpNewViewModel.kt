/*
 * Runs a sign-up screen. UI actions come in through dispatch, which starts a coroutine in
 * viewModelScope that either edits the form state or runs a sign-up flow. Form edits rebuild
 * SignUpNewState through emit, which holds the injected mutex, and recompute that field's
 * validation. The email, Google and Facebook flows each set loading, authenticate, try to store
 * the marketing choice, send onboarding data and navigate to the main destination. Any failure
 * clears loading and emits a mapped SignUpError event, which screens read from eventsFlow next to
 * stateFlow.
 */
package it.jalbedex.app.signup.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.common.validation.then
import it.jalbedex.app.common.validation.validateEmail
import it.jalbedex.app.common.validation.validateEmpty
import it.jalbedex.app.common.validation.validateMinLength
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase
import it.jalbedex.app.domain.usecase.auth.signup.SignUpWithEmailAndPasswordUseCase
import it.jalbedex.app.domain.usecase.onboarding.SendOnBoardingDataUseCase
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The mutex is injected rather than created here, so any other code holding the same instance also
 * delays these state updates.
 */
class SignUpNewViewModel @Inject constructor(
    private val signUpWithEmailAndPasswordUseCase: SignUpWithEmailAndPasswordUseCase,
    private val signInWithGoogleUseCase: SignInWithGoogleUseCase,
    private val signInWithFacebookUseCase: SignInWithFacebookUseCase,
    internal val setEmailMarketingUseCase: SetEmailMarketingUseCase,
    private val sendOnboardingDataUseCase: SendOnBoardingDataUseCase,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(SignUpNewState())
    val stateFlow: StateFlow<SignUpNewState> = mutableStateFlow.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes after an error was emitted still gets the most
     * recent event.
     */
    private val events = MutableSharedFlow<UIEvent<SignUpNewEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<SignUpNewEvent>> = events.asSharedFlow()

    /**
     * Reads the current value without taking the mutex, so a read outside emit can miss an update
     * that is still waiting for the lock.
     */
    private val state
        get() = mutableStateFlow.value

    // State updates are serialized through the shared mutex.
    private suspend fun emit(update: suspend SignUpNewState.() -> SignUpNewState) = mutex.withLock {
        // The update runs on the value read inside the lock. Edits launched at the same time, such
        // as SetEmail and ToggleEmailMarketing, are therefore applied one after another and do not
        // overwrite each other's copy.
        mutableStateFlow.emit(update(mutableStateFlow.value))
    }

    private suspend fun setEmail(email: String) = emit {
        // Validation is recomputed on every edit. signUp treats any non-null result as blocking,
        // so null means the field passes.
        copy(email = email, emailValidation = email.getEmailValidation())
    }

    internal fun String.getEmailValidation(): ValidationError? =
        validateEmpty().then { validateEmail() }

    private suspend fun setName(name: String) = emit {
        copy(name = name, nameValidation = name.getNameValidation())
    }

    internal fun String.getNameValidation(): ValidationError? =
        validateEmpty()

    private suspend fun setPassword(password: String) = emit {
        copy(password = password, passwordValidation = password.getPasswordValidation())
    }

    /**
     * The result of validateEmpty is combined through then with validateMinLength(6).
     */
    internal fun String.getPasswordValidation(): ValidationError? =
        validateEmpty().then { validateMinLength(6) }

    private suspend fun toggleEmailMarketing() = emit {
        // This runs inside the lock, so each toggle flips the latest value. Two quick toggles end
        // at the starting value.
        copy(emailMarketing = !state.emailMarketing)
    }

    /**
     * loading is reset only in onError. On success it stays true while navigation happens. Only
     * the marketing call is wrapped in catchToNullSuspend; a failure in sign-in, onboarding or
     * navigation goes to onError.
     */
    private fun googleSignUp(activity: FragmentActivity, clientId: String): Action = action(
        block = {
            emit { copy(loading = true) }
            signInWithGoogleUseCase(activity, clientId)
            catchToNullSuspend { setEmailMarketingUseCase(state.emailMarketing) }
            sendOnboardingDataUseCase.invoke()
            navigationManager.navigate(AppDirections.Main.destination())
        },
        onError = {
            emit { copy(loading = false) }
            events.emit(errorMapper.map(it).let(SignUpNewEvent::SignUpError).toUIEvent())
        }
    )

    /**
     * Same sequence as googleSignUp, but the use case receives only the activity.
     */
    private fun facebookSignUp(activity: FragmentActivity): Action = action(
        block = {
            emit { copy(loading = true) }
            signInWithFacebookUseCase(activity)
            catchToNullSuspend { setEmailMarketingUseCase(state.emailMarketing) }
            sendOnboardingDataUseCase.invoke()
            navigationManager.navigate(AppDirections.Main.destination())
        },
        onError = {
            emit { copy(loading = false) }
            events.emit(errorMapper.map(it).let(SignUpNewEvent::SignUpError).toUIEvent())
        }
    )

    /**
     * The form values are read from state before the validation check. The marketing flag captured
     * here is the one sent, even if it is toggled during sign-up.
     */
    private fun signUp(): Action = action(
        block = {
            val email = state.email
            val name = state.name
            val password = state.password
            val emailMarketing = state.emailMarketing
            if (state.emailValidation != null || state.passwordValidation != null || state.nameValidation != null) {
                // An invalid form returns silently: loading is not set and no error event is
                // emitted.
                return@action
            }
            emit { copy(loading = true) }
            signUpWithEmailAndPasswordUseCase.invoke(email, password, name)
            catchToNullSuspend { setEmailMarketingUseCase(emailMarketing) }
            emit { copy(loading = false) }
            sendOnboardingDataUseCase.invoke()
            navigationManager.navigate(AppDirections.Main.destination())
        },
        onError = {
            emit { copy(loading = false) }
            events.emit(errorMapper.map(it).let(SignUpNewEvent::SignUpError).toUIEvent())
        }
    )

    private suspend fun logScreen() {
        logScreenUseCase(Screen.SignUpNew)
    }

    private suspend fun web(url: String) {
        navigationManager.navigate(AppDirections.Web.destination(url))
    }

    /**
     * dispatch never blocks. Each action gets its own coroutine, and only state edits are ordered,
     * through the mutex.
     */
    fun dispatch(action: SignUpNewAction) {
        when (action) {
            is SignUpNewAction.FacebookSignUp -> viewModelScope.launchAction(facebookSignUp(action.activity))
            SignUpNewAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
            is SignUpNewAction.GoogleSignUp -> viewModelScope.launchAction(googleSignUp(action.activity, action.clientId))
            is SignUpNewAction.SignUp -> viewModelScope.launchAction(signUp())
            is SignUpNewAction.ToggleEmailMarketing -> viewModelScope.launchSafe { toggleEmailMarketing() }
            is SignUpNewAction.SetEmail -> viewModelScope.launchSafe { setEmail(action.email) }
            is SignUpNewAction.SetName -> viewModelScope.launchSafe { setName(action.name) }
            is SignUpNewAction.SetPassword -> viewModelScope.launchSafe { setPassword(action.password) }
            // Close and Web only navigate and leave the state unchanged.
            SignUpNewAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is SignUpNewAction.Web -> viewModelScope.launchSafe { web(action.url) }
        }
    }

}
