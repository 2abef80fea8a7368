/*
 * Hilt-injected view model that turns success-screen actions into navigation: dispatch matches the
 * action and, for Close, starts a coroutine through launchSafe that calls NavigationManager.back.
 */
package it.jalbedex.app.forgotpasswordsuccess.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.navigation.NavigationManager

import javax.inject.Inject

@HiltViewModel
class ForgotPasswordSuccessViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
) : ViewModel() {

    /**
     * Suspending because NavigationManager.back is called here, so it must run inside the
     * coroutine started by dispatch.
     */
    private suspend fun close() {
        navigationManager.back()
    }

    fun dispatch(action: ForgotPasswordSuccessAction) {
        when (action) {
            // The coroutine runs in viewModelScope, so it is cancelled if the view model is
            // cleared before back completes.
            ForgotPasswordSuccessAction.Close -> viewModelScope.launchSafe { close() }
        }
    }
}
