/*
 * Holds the state and one-off events of a sign-in screen. The UI sends every action to dispatch,
 * which starts a coroutine in viewModelScope. Email and password updates store the raw text
 * together with its validation result. Google, Facebook and email/password sign-in each set signIn
 * to Loading, call their use case and then navigate to the main destination. On failure, they
 * store a mapped error in signIn and emit a SignInError event. A shared mutex serializes every
 * write to the state flow.
 */
package it.jalbedex.app.signin.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.common.validation.then
import it.jalbedex.app.common.validation.validateEmail
import it.jalbedex.app.common.validation.validateEmpty
import it.jalbedex.app.common.validation.validateMinLength
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithEmailAndPasswordUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The injected Mutex guards only the state flow; event emission and navigation run outside it.
 */
class SignInNewViewModel @Inject constructor(
    private val signInWithGoogleUseCase: SignInWithGoogleUseCase,
    private val signInWithFacebookUseCase: SignInWithFacebookUseCase,
    private val signInWithEmailAndPasswordUseCase: SignInWithEmailAndPasswordUseCase,
    internal val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val mutex: Mutex
) : ViewModel() {

    private val mutableStateFlow: MutableStateFlow<SignInNewState> = MutableStateFlow(
        SignInNewState()
    )

    val stateFlow: StateFlow<SignInNewState> =
        mutableStateFlow.asStateFlow()

    internal fun getState(): SignInNewState = mutableStateFlow.value

    // Applies the update to the current state while holding the mutex
    private suspend fun mutate(update: suspend SignInNewState.() -> SignInNewState) {
        mutex.withLock {
            // The read of the current value and the emit happen under one lock, so two concurrent
            // updates cannot both read the same old state and overwrite each other's fields.
            mutableStateFlow.emit(mutableStateFlow.value.update())
        }
    }

    /**
     * The buffer holds one replayed element, so a collector that subscribes after an event was
     * emitted still receives the most recent one.
     */
    private val events: MutableSharedFlow<UIEvent<SignInNewEvent>> = MutableSharedFlow(1)
    val eventsFlow: SharedFlow<UIEvent<SignInNewEvent>> = events

    /**
     * Validation is recomputed on every change, so the stored result always matches the stored
     * text.
     */
    private suspend fun setEmail(email: String) = mutate {
        copy(
            email = email,
            emailValidation = email.emailValidation,
        )
    }

    private val String.emailValidation: ValidationError?
        get() = validateEmpty().then { validateEmail() }

    private suspend fun setPassword(password: String) = mutate {
        copy(
            password = password,
            passwordValidation = password.passwordValidation
        )
    }

    /**
     * The empty check is chained with a length check whose limit is 6.
     */
    private val String.passwordValidation: ValidationError?
        get() = validateEmpty().then { validateMinLength(6) }

    /**
     * The flow sets Loading, runs the use case and navigates; signIn is left at Loading on
     * success. If the use case throws, navigation is skipped and the error path updates the state
     * and emits an event.
     */
    private fun googleSignIn(activity: FragmentActivity, clientId: String) = action(
        block = {
            mutate { copy(signIn = LazyData.Loading()) }
            signInWithGoogleUseCase(activity, clientId)
            navigationManager.navigate(AppDirections.Main.destination())
        },
        onError = {
            mutate { copy(signIn = it.toError(errorMapper)) }
            events.emit(SignInNewEvent.SignInError(errorMapper.map(it)).toUIEvent())
        }
    )

    private fun facebookSignIn(activity: FragmentActivity) = action(
        block = {
            mutate { copy(signIn = LazyData.Loading()) }
            signInWithFacebookUseCase(activity)
            navigationManager.navigate(AppDirections.Main.destination())
        },
        onError = {
            mutate { copy(signIn = it.toError(errorMapper)) }
            events.emit(SignInNewEvent.SignInError(errorMapper.map(it)).toUIEvent())
        }
    )

    private fun signIn() = action(
        block = {
            with(getState()) {
                // If a stored validation error exists, sign-in ends here with no state change and
                // no event, so the UI must already show the field errors.
                if (emailValidation != null || passwordValidation != null) return@action
                mutate { copy(signIn = LazyData.Loading()) }
                signInWithEmailAndPasswordUseCase.invoke(email, password, null)
                // The Loading state is replaced with a completed unit value before navigating
                // away.
                mutate { getState().copy(signIn = LazyData.unit()) }
                navigationManager.navigate(AppDirections.Main.destination())
            }
        },
        onError = {
            mutate { getState().copy(signIn = it.toError(errorMapper)) }
            events.emit(SignInNewEvent.SignInError(errorMapper.map(it)).toUIEvent())
        }
    )

    private suspend fun logScreen() {
        logScreenUseCase.invoke(Screen.SignInNew)
    }

    private suspend fun close() {
        navigationManager.back()
    }

    private suspend fun forgotPassword() {
        navigationManager.navigate(AuthDirections.ForgotPassword.destination)
    }

    /**
     * Each action launches its own coroutine, so rapid actions can run concurrently; only their
     * state writes are ordered by the mutex.
     */
    fun dispatch(action: SignInNewAction) {
        when (action) {
            is SignInNewAction.FacebookSignIn -> launchAction(
                scope = viewModelScope,
                action = facebookSignIn(action.activity)
            )
            is SignInNewAction.GoogleSignIn -> launchAction(
                scope = viewModelScope,
                action = googleSignIn(action.activity, action.clientId)
            )
            // Sign-in actions go through launchAction with the action built above, while the
            // remaining actions use launchSafe.
            SignInNewAction.SignIn -> launchAction(
                scope = viewModelScope,
                action = signIn()
            )
            SignInNewAction.ScreenViewed -> launchSafe(viewModelScope) { logScreen() }
            is SignInNewAction.SetEmail -> launchSafe(viewModelScope) { setEmail(action.email) }
            is SignInNewAction.SetPassword -> launchSafe(
                viewModelScope
            ) { setPassword(action.password) }
            // Close navigates back and ForgotPassword opens the forgot-password destination,
            // without touching state.
            SignInNewAction.Close -> launchSafe(viewModelScope) { close() }
            SignInNewAction.ForgotPassword -> launchSafe(viewModelScope) { forgotPassword() }
        }
    }
}
