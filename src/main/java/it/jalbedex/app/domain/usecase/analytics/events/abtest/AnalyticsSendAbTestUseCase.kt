/*
 * Records an A/B test event by wrapping the caller's details string in an ABTest event and handing
 * it to the shared logger for the given provider.
 */
package it.jalbedex.app.domain.usecase.analytics.events.abtest

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import javax.inject.Inject

class AnalyticsSendAbTestUseCase @Inject constructor(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    suspend fun execute(
        details: String,
        provider: EAnalyticsProvider
    ) {
        // The details string is passed unchanged.
        logAnalyticsEventUseCase(
            AnalyticsEvent.ABTest(
                details = details
            ),
            provider
        )
    }
}
