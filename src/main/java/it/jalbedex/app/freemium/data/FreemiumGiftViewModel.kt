/*
 * Runs a freemium gift screen. It loads the freemium offer into a state flow and turns screen
 * actions into navigation, a preference flag, an analytics event and a user update. Every action
 * enters through dispatch and runs in its own coroutine in viewModelScope. State changes go
 * through emit. Loading shows a loading state, fetches the offer and marks the user, then either
 * shows the offer or goes back after a short pause.
 */
package it.jalbedex.app.freemium.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.sha256
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlAction
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FreemiumGiftViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
    private val getUserUseCase: GetUserUseCase,
    private val mutex: Mutex,
    internal val getFreemiumUseCase: GetFreemiumUseCase,
    private val freemiumUrlManager: FreemiumUrlManager,
    private val prefs: SharedPreferences,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(FreemiumGiftState())
    val stateFlow: StateFlow<FreemiumGiftState> = mutableStateFlow

    private val state: FreemiumGiftState
        get() = mutableStateFlow.value

    /**
     * The read of the current state and the emit of its updated copy both happen under the mutex.
     * Without it, two concurrent updates could read the same old state, and one change would be
     * lost.
     */
    internal suspend fun emit(update: suspend FreemiumGiftState.() -> FreemiumGiftState) {
        mutex.withLock {
            mutableStateFlow.emit(state.update())
        }
    }

    internal suspend fun backToHome() {
        navigationManager.back()
    }

    /**
     * The screen closes before the user is looked up. With no local user, string templates print
     * null for both values, so the parameter reads null-null.
     */
    private fun closeAndOpenUrl(url: String) {
        viewModelScope.launchSafe {
            backToHome()
            val user = getUserUseCase(Policy.LocalFirst)
            val hash = user?.email?.sha256()
            val id = user?.id
            // Identifies the user on the opened page by id and hashed e-mail
            freemiumUrlManager.openUrl(FreemiumUrlAction.OpenUrl("$url?uem=$id-$hash"))
        }
    }

    private fun getFreemium(): Action =
        action(
            {
                coroutineScope {
                    emit { copy(freemiumOffer = LazyData.Loading()) }
                    val freemium = getFreemiumUseCase.getFreemium()
                    // This dispatch comes before the offer check, so the user is marked even when
                    // no offer comes back. It runs in a separate coroutine that is not awaited.
                    dispatch(FreemiumGiftAction.SetOldFreemiumTrue)
                    if (freemium.offer != null) {
                        emit { copy(freemiumOffer = freemium.toData()) }
                    } else {
                        // The state stays Loading during this half-second pause before navigating
                        // back.
                        delay(500)
                        backToHome()
                    }
                }
            },
            { backToHome() }
        )

    /**
     * core-ktx edit applies the flag asynchronously by default, then the screen view is logged.
     */
    private suspend fun logFreemiumGiftViewed() {
        prefs.edit {
            putBoolean("IS_FREEMIUM_GIFT_VIEWED", true)
        }
        logScreenUseCase(Screen.FreemiumGift)
    }

    /**
     * This returns at once. Separately dispatched actions may finish in any order.
     */
    fun dispatch(action: FreemiumGiftAction) {
        when (action) {
            FreemiumGiftAction.Close -> viewModelScope.launchSafe { backToHome() }
            FreemiumGiftAction.GetFreemiumGiftFromCms -> viewModelScope.launchAction(getFreemium())
            is FreemiumGiftAction.CloseAndOpenUrl -> viewModelScope.launchSafe { closeAndOpenUrl(action.url) }
            FreemiumGiftAction.SetOldFreemiumTrue -> viewModelScope.launchSafe {
                // Marks the gift as shown (isOldFreemium) and keeps the user's own freemium state.
                getUserUseCase.updateUserFreemium(isFreemium = getUserUseCase(Policy.LocalFirst)?.isFreemium == true)
            }
            FreemiumGiftAction.FreemiumGiftViewed -> viewModelScope.launchSafe { logFreemiumGiftViewed() }
        }
    }
}
