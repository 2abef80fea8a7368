/*
 * Logs the CheckoutClosed analytics event to every provider at once, using EAnalyticsProvider.ALL,
 * through the injected logging use case.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase

suspend fun logCheckoutClosedEvent(logAnalyticsEvent: LogAnalyticsEventUseCase) {
    // Track Analytics event
    logAnalyticsEvent(AnalyticsEvent.CheckoutClosed, provider = arrayOf(EAnalyticsProvider.ALL))
}
