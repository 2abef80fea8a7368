/*
 * Sends one event to each listed provider in array order, reading the user token once before the
 * loop and passing the application context to the repository.
 */
package it.jalbedex.app.domain.usecase.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class LogAnalyticsEventUseCaseImpl @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val getTokenUseCase: GetUserTokenUseCase,
    private val getCampaignUseCase: CampaignGetUseCase,
    @ApplicationContext private val context: Context,
) : LogAnalyticsEventUseCase {

    override suspend operator fun invoke(
        event: AnalyticsEvent,
        provider: Array<EAnalyticsProvider>,
        numLiked: Int?
    ) {
        val userToken = getTokenUseCase.executeUnsafe()
        for (p in provider) {
            // Campaign is looked up again for every provider, so three providers mean three
            // lookups; an empty array means none, though the token is still read. An exception
            // from logEvent skips the remaining providers.
            val campaign = getCampaignUseCase.invoke()
            analyticsRepository.logEvent(
                userToken,
                campaign,
                event,
                p,
                numLiked,
                context
            )
        }
    }
}
