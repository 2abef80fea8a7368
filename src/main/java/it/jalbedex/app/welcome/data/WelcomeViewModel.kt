/*
 * Turns welcome-screen events into coroutines on the view model scope: two open auth destinations
 * through the navigation manager, one logs the screen view, and one reads the freemium config. No
 * state is kept here; each dispatch starts its own coroutine, so calls may overlap in any order.
 * The config branch builds an Action first and passes it to launchAction; the others use
 * launchSafe.
 */
package it.jalbedex.app.welcome.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val getFreemiumUseCase: GetFreemiumUseCase,
) : ViewModel() {

    fun dispatch(action: WelcomeAction) {
        when (action) {
            WelcomeAction.OpenOnBoarding -> viewModelScope.launchSafe { onBoarding() }
            WelcomeAction.OpenSignIn -> viewModelScope.launchSafe { signIn() }
            WelcomeAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
            // hideCheckoutAfterSignup() is called at dispatch time just to build the Action; the
            // use case call lives inside its first lambda, and its result is discarded.
            WelcomeAction.GetHideCheckoutAfterSignupConfig -> viewModelScope.launchAction(hideCheckoutAfterSignup())
        }
    }

    private suspend fun onBoarding() {
        navigationManager.navigate(AuthDirections.OnBoarding.destination)
    }

    private suspend fun signIn() {
        navigationManager.navigate(AuthDirections.SignInNew.destination)
    }

    // Errors are ignored
    private fun hideCheckoutAfterSignup(): Action = action(
        {
            coroutineScope {
                getFreemiumUseCase.hideCheckoutAfterSignup()
            }
        },
        {}
    )

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Welcome)
    }
}
