/*
 * Defines the two logging targets: logEvent sends to a single, possibly null, provider and returns
 * nothing, while log4BooksEvent takes no provider and may return a UserFunnelEvent.
 */
package it.jalbedex.app.domain.usecase.analytics

import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.user.token.UserToken

interface NewAnalyticsRepository {

    suspend fun logEvent(
        userToken: UserToken,
        campaign: Campaign,
        event: AnalyticsEvent,
        provider: EAnalyticsProvider?
    )

    suspend fun log4BooksEvent(
        userToken: UserToken,
        campaign: Campaign,
        event: AnalyticsEvent
    ): UserFunnelEvent?
}
