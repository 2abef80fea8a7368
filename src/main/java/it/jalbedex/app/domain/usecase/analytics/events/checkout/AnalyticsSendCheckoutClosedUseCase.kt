/*
 * Reports a closed checkout to one provider the caller picks, wrapping it in a one-element array
 * because LogAnalyticsEventUseCase takes an array of providers.
 */
package it.jalbedex.app.domain.usecase.analytics.events.checkout

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase

import javax.inject.Inject

class AnalyticsSendCheckoutClosedUseCase @Inject constructor(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    suspend fun execute(provider: EAnalyticsProvider) {
        // execute returns nothing, so callers never see a result from this logging call.
        logAnalyticsEventUseCase(AnalyticsEvent.CheckoutClosed, provider = arrayOf(provider))
    }
}
