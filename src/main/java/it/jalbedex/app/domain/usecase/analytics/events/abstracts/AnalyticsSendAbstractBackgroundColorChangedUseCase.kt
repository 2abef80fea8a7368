/*
 * Logs an abstract's background colour change by passing its id, title, dark-mode flag and
 * optional user id to the shared event logger for the chosen provider.
 */
package it.jalbedex.app.domain.usecase.analytics.events.abstracts

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import javax.inject.Inject

class AnalyticsSendAbstractBackgroundColorChangedUseCase @Inject constructor(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    suspend fun execute(
        abstractId: String,
        title: String,
        isDarkMode: Boolean,
        userId: Int?,
        provider: EAnalyticsProvider
    ) {
        // Suspends until the logger returns, and a null userId is passed through unchanged.
        logAnalyticsEventUseCase(
            AnalyticsEvent.AbstractBackgroundColorChanged(
                id = abstractId,
                title = title,
                isDarkMode = isDarkMode,
                userId = userId
            ),
            provider
        )
    }
}
