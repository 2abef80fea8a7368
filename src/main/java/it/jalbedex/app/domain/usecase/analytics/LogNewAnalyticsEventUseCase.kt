/*
 * Sends one event to each given provider, then logs it once more through log4BooksEvent and
 * returns that call's result; one token is read first and shared by every call.
 */
package it.jalbedex.app.domain.usecase.analytics

import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class LogNewAnalyticsEventUseCase @Inject constructor(
    private val newAnalyticsRepository: NewAnalyticsRepository,
    private val getTokenUseCase: GetUserTokenUseCase,
    private val getCampaignUseCase: CampaignGetUseCase,
) {
    suspend operator fun invoke(
        event: AnalyticsEvent,
        provider: Array<EAnalyticsProvider>
    ): UserFunnelEvent? {
        val token = getTokenUseCase.executeUnsafe()
        // With an empty array no provider gets the event, but log4BooksEvent below still runs and
        // still returns a result.
        provider.forEach {
            newAnalyticsRepository.logEvent(token, getCampaignUseCase(), event, it)
        }
        return newAnalyticsRepository.log4BooksEvent(token, getCampaignUseCase(), event)
    }
}
