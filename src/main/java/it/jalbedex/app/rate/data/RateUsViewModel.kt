/*
 * Turns rate-us screen actions into use case calls and keeps the selected rating in a state flow.
 * dispatch starts one coroutine per action through launchSafe. SetRate only updates the state,
 * while Rate reads that stored value to choose between the negative path and the positive path
 * plus the review flow. So SetRate must run before Rate, or the default of zero sends the user
 * down the negative path.
 */
package it.jalbedex.app.rate.data

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.popup.rate.NegativeRateUseCase
import it.jalbedex.app.domain.usecase.popup.rate.PositiveRateUseCase
import it.jalbedex.app.domain.usecase.popup.rate.SkipRateUseCase
import it.jalbedex.app.domain.usecase.popup.rate.StartRateFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class RateUsViewModel @Inject constructor(
    private val positiveRateUseCase: PositiveRateUseCase,
    private val negativeRateUseCase: NegativeRateUseCase,
    private val skipRateUseCase: SkipRateUseCase,
    private val startRateFlowUseCase: StartRateFlowUseCase,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {

    private val state = MutableStateFlow(RateUsState())
    /**
     * Read-only view of the same flow, for the UI to collect.
     */
    val stateFlow: StateFlow<RateUsState> = state as StateFlow<RateUsState>

    private suspend fun setRate(rate: Int) {
        state.emit(state.value.copy(rate = rate))
    }

    // Only a top rating leads to the review flow
    private suspend fun rate(activity: Activity) {
        // Any value below 5, including the initial 0, counts as negative; for example, 4 calls
        // only the negative use case.
        if (state.value.rate < 5) {
            negativeRateUseCase()
        } else {
            positiveRateUseCase()
            startRateFlowUseCase(activity)
        }
    }

    private suspend fun skipRate() {
        skipRateUseCase()
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.RateUs)
    }

    fun dispatch(action: RateUsAction) {
        when (action) {
            is RateUsAction.SetRate -> launchSafe(viewModelScope) { setRate(action.rate) }
            is RateUsAction.Rate -> launchSafe(viewModelScope) { rate(action.activity) }
            RateUsAction.Skip -> launchSafe(viewModelScope) { skipRate() }
            RateUsAction.ScreenViewed -> launchSafe(viewModelScope) { logScreen() }
        }
    }
}
