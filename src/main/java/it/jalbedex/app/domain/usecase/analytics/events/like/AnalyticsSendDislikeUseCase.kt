/*
 * Logs an abstract-disliked event, which carries no payload, to whichever analytics provider the
 * caller passes; the operator form lets callers invoke the instance like a function.
 */
package it.jalbedex.app.domain.usecase.analytics.events.like

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import javax.inject.Inject

class AnalyticsSendDislikeUseCase @Inject constructor(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    suspend operator fun invoke(provider: EAnalyticsProvider) {
        logAnalyticsEventUseCase(AnalyticsEvent.AbstractDisliked, provider)
    }
}
