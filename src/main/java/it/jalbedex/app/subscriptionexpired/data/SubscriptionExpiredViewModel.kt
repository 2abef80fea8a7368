/*
 * Turns SubscriptionExpiredAction values into analytics logging and keeps no state between calls.
 * For each action, dispatch starts a coroutine in viewModelScope through launchSafe. Viewed logs
 * the SubscriptionExpired screen and then a ReactiveMessageViewed event. Renew logs only a
 * ReactiveMessageClicked event. Both events go to the Intercom and Firebase providers.
 */
package it.jalbedex.app.subscriptionexpired.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import javax.inject.Inject

class SubscriptionExpiredViewModel @Inject constructor(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {

    private suspend fun viewed() {
        logScreenUseCase(Screen.SubscriptionExpired)
        logAnalyticsEventUseCase(
            AnalyticsEvent.ReactiveMessageViewed,
            arrayOf(EAnalyticsProvider.INTERCOM, EAnalyticsProvider.FIREBASE)
        )
    }

    private suspend fun renew() {
        logAnalyticsEventUseCase(
            AnalyticsEvent.ReactiveMessageClicked,
            arrayOf(EAnalyticsProvider.INTERCOM, EAnalyticsProvider.FIREBASE)
        )
    }

    fun dispatch(action: SubscriptionExpiredAction) {
        // The when covers every subclass of the sealed action type, so adding a new action will
        // not compile until it is handled here.
        when (action) {
            SubscriptionExpiredAction.Renew -> {
                viewModelScope.launchSafe {
                    renew()
                }
            }

            SubscriptionExpiredAction.Viewed -> {
                viewModelScope.launchSafe { viewed() }
            }
        }
    }

}
