/*
 * Implements LogAnalyticsEventUseCase by ignoring every argument: the event, the provider array
 * and the optional numLiked count are all dropped, and nothing is logged.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase

class FakeLogAnalyticsEventUseCase : LogAnalyticsEventUseCase {
    override suspend fun invoke(
        event: AnalyticsEvent,
        provider: Array<EAnalyticsProvider>,
        numLiked: Int?
    ) {
        // no-op
    }
}
