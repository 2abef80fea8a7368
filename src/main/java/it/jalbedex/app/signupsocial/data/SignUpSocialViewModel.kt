/*
 * Runs the social sign-up screen. UI actions come in through dispatch, which starts a coroutine in
 * viewModelScope for each one. A Google or Facebook sign-in sets a loading state, authenticates,
 * sends the email-marketing choice and the onboarding data, and then navigates to the main area. A
 * failure becomes an error state plus an error event. Screen state is changed only through emit,
 * and events go out on a shared flow.
 */
package it.jalbedex.app.signupsocial.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase
import it.jalbedex.app.domain.usecase.onboarding.SendOnBoardingDataUseCase
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SignUpSocialViewModel @Inject constructor(
    private val signInWithGoogleUseCase: SignInWithGoogleUseCase,
    private val signInWithFacebookUseCase: SignInWithFacebookUseCase,
    private val setEmailMarketingUseCase: SetEmailMarketingUseCase,
    private val sendOnboardingDataUseCase: SendOnBoardingDataUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val mutex: Mutex,
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(SignUpSocialState())
    val stateFlow: StateFlow<SignUpSocialState> = mutableStateFlow

    /**
     * The replay buffer of one lets a collector that subscribes after a failure still receive the
     * most recent error event.
     */
    private val events = MutableSharedFlow<UIEvent<SignUpSocialEvent>>(1)
    val eventsFlow: SharedFlow<UIEvent<SignUpSocialEvent>> = events

    private val state
        get() = mutableStateFlow.value

    // State updates are serialized through the shared mutex.
    private suspend fun emit(update: suspend (SignUpSocialState) -> SignUpSocialState) {
        mutex.withLock {
            // The update lambda receives the value read inside the lock, so two concurrent updates
            // cannot overwrite each other's changes.
            mutableStateFlow.emit(update(mutableStateFlow.value))
        }
    }

    private suspend fun toggleEmailMarketing() {
        // Both it and state are read while the lock is held, so rapid toggles alternate reliably:
        // false becomes true, then false again.
        emit { it.copy(emailMarketing = !state.emailMarketing) }
    }

    private fun googleSignIn(
        fragmentActivity: FragmentActivity,
        clientId: String,
    ): Action = action(
        {
            emit { it.copy(signUp = LazyData.Loading()) }
            // If this call throws, the lines after it never run and control passes to the error
            // lambda, so no marketing or onboarding data is sent.
            signInWithGoogleUseCase.invoke(fragmentActivity, clientId)
            catchToNullSuspend {
                // The marketing flag is read at this point rather than when sign-in started, so a
                // toggle made while authentication was running is the value sent.
                setEmailMarketingUseCase(state.emailMarketing)
            }
            sendOnboardingDataUseCase.invoke()
            navigationManager.navigate(AppDirections.Main.destination())
        },
        { t ->
            emit { it.copy(signUp = t.toError(errorMapper)) }
            // The throwable is mapped twice: once into an error value stored in state, and once
            // into the message carried by the event.
            events.emit(SignUpSocialEvent.SignUpError(errorMapper.map(t)).toUIEvent())
        }
    )

    /**
     * Follows the same steps as googleSignIn, but the Facebook use case needs only the activity.
     */
    private fun facebookSignIn(fragmentActivity: FragmentActivity): Action = action(
        {
            emit { it.copy(signUp = LazyData.Loading()) }
            signInWithFacebookUseCase(fragmentActivity)
            catchToNullSuspend {
                setEmailMarketingUseCase(state.emailMarketing)
            }
            sendOnboardingDataUseCase.invoke()
            navigationManager.navigate(AppDirections.Main.destination())
        },
        { t ->
            emit { it.copy(signUp = t.toError(errorMapper)) }
            events.emit(SignUpSocialEvent.SignUpError(errorMapper.map(t)).toUIEvent())
        }
    )

    private suspend fun logScreen() {
        logScreenUseCase(Screen.SignUpSocial)
    }

    private suspend fun web(url: String) {
        navigationManager.navigate(AppDirections.Web.destination(url))
    }

    private suspend fun signUpEmailPassword() {
        navigationManager.navigate(AuthDirections.SignUpNew.destination)
    }

    /**
     * Every branch launches its own coroutine and returns at once, so actions can overlap. For
     * example, two quick GoogleSignUp taps start two separate sign-in flows.
     */
    fun dispatch(action: SignUpSocialAction) {
        when (action) {
            SignUpSocialAction.SignUpEmailPassword -> viewModelScope.launchSafe { signUpEmailPassword() }
            is SignUpSocialAction.FacebookSignUp -> viewModelScope.launchAction(facebookSignIn(action.activity))
            is SignUpSocialAction.GoogleSignUp -> viewModelScope.launchAction(googleSignIn(action.activity, action.clientId))
            is SignUpSocialAction.ToggleEmailMarketing -> viewModelScope.launchSafe { toggleEmailMarketing() }
            // Close navigates back through the navigation manager and does not touch state.
            SignUpSocialAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is SignUpSocialAction.Web -> viewModelScope.launchSafe { web(action.url) }
            SignUpSocialAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
        }
    }
}
