/*
 * Drives the sign-in screen by turning UI actions from dispatch into coroutines in viewModelScope
 * that navigate, log the screen view or run a Google or Facebook sign-in. A sign-in sets the
 * signIn part of the state to Loading, runs the matching use case and then navigates to the main
 * destination. On a failure it stores the mapped error in state and also emits an error event.
 * Screen state comes from stateFlow and one-off events from eventsFlow.
 */
package it.jalbedex.app.signin.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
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

class SignInViewModel @Inject constructor(
    private val signInWithGoogleUseCase: SignInWithGoogleUseCase,
    private val signInWithFacebookUseCase: SignInWithFacebookUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {

    /**
     * Starts from a default SignInState; each update copies the current value, so fields other
     * than signIn are kept.
     */
    private val state = MutableStateFlow(SignInState())
    val stateFlow = state as StateFlow<SignInState>

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent event, such as
     * the last sign-in error.
     */
    private val events = MutableSharedFlow<UIEvent<SignInEvent>>(replay = 1)
    val eventsFlow = events as SharedFlow<UIEvent<SignInEvent>>

    /**
     * Navigation to the main destination happens only after the use case returns without throwing;
     * a thrown error goes to onError instead. The error ends up both in state, for rendering, and
     * in an event, for one-off display.
     */
    private fun googleSignIn(fragmentActivity: FragmentActivity, clientId: String) =
        action(
            execute = {
                state.emit(state.value.copy(signIn = LazyData.Loading()))
                signInWithGoogleUseCase(fragmentActivity, clientId)
                navigationManager.navigate(AppDirections.Main.destination(true))
            },
            onError = { t ->
                state.emit(state.value.copy(signIn = t.toError(errorMapper)))
                events.emit(SignInEvent.SignInError(errorMapper.map(t)).toUIEvent())
            }
        )

    /**
     * Follows the same Loading, use case, navigate and error steps as googleSignIn, but takes no
     * client id.
     */
    private fun facebookSignIn(fragmentActivity: FragmentActivity) =
        action(
            execute = {
                state.emit(state.value.copy(signIn = LazyData.Loading()))
                signInWithFacebookUseCase(fragmentActivity)
                navigationManager.navigate(AppDirections.Main.destination(true))
            },
            onError = { t ->
                state.emit(state.value.copy(signIn = t.toError(errorMapper)))
                events.emit(SignInEvent.SignInError(errorMapper.map(t)).toUIEvent())
            }
        )

    private suspend fun logScreen() {
        logScreenUseCase(Screen.SignIn)
    }

    /**
     * Each action starts its own coroutine, so two quick sign-in taps can run at the same time.
     */
    fun dispatch(action: SignInAction) {
        when (action) {
            SignInAction.Email -> viewModelScope.launchSafe { navigationManager.navigate(AuthDirections.Email.destination) }
            is SignInAction.FacebookSignIn -> viewModelScope.launchAction(facebookSignIn(action.activity))
            is SignInAction.GoogleSignIn -> viewModelScope.launchAction(
                googleSignIn(
                    action.activity,
                    action.clientId
                )
            )
            SignInAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
            is SignInAction.Web -> viewModelScope.launchSafe { navigationManager.navigate(AppDirections.Web.destination(action.url)) }
        }
    }
}
