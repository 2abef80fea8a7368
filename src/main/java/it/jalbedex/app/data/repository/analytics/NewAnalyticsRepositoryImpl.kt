/*
 * Routes domain analytics events to their destinations. logEvent fans one event out to the
 * Firebase, Facebook and Intercom data sources, but only when the provider is ALL. log4BooksEvent
 * hands the event and campaign to the network data source and returns its funnel result. The
 * repository keeps no state of its own, so calls need no particular order.
 */
package it.jalbedex.app.data.repository.analytics

import it.jalbedex.app.data.repository.analytics.facebook.AnalyticsFacebookDataSource
import it.jalbedex.app.data.repository.analytics.firebase.AnalyticsFirebaseDataSource
import it.jalbedex.app.data.repository.analytics.intercom.AnalyticsIntercomDataSource
import it.jalbedex.app.data.repository.analytics.network.NewAnalyticsNetworkDataSource
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.NewAnalyticsRepository
import it.jalbedex.app.domain.usecase.analytics.UserFunnelEvent
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.user.token.UserToken

import javax.inject.Inject

class NewAnalyticsRepositoryImpl @Inject constructor(
    private val newNetworkDataSource: NewAnalyticsNetworkDataSource,
    private val intercomDataSource: AnalyticsIntercomDataSource,
    private val firebaseDataSource: AnalyticsFirebaseDataSource,
    private val facebookDataSource: AnalyticsFacebookDataSource
) : NewAnalyticsRepository {

    override suspend fun logEvent(
        userToken: UserToken,
        campaign: Campaign,
        event: AnalyticsEvent,
        provider: EAnalyticsProvider?
    ) {
        // Only EAnalyticsProvider.ALL sends anything. Every other value, including null, reaches
        // the empty else branch, and the call returns without side effects.
        when (provider) {
            EAnalyticsProvider.ALL -> {
                // The three sends run one after another in this coroutine. If one throws, the
                // later ones are not reached.
                firebaseDataSource.sendEvent(event)
                facebookDataSource.sendEvent(event, userToken)
                intercomDataSource.sendEvent(event)
            }

            else -> {
            }
        }
    }

    /**
     * The result is whatever the network data source yields, which is null for events it does not
     * forward to the backend.
     */
    override suspend fun log4BooksEvent(
        userToken: UserToken,
        campaign: Campaign,
        event: AnalyticsEvent
    ): UserFunnelEvent? = newNetworkDataSource.sendEvent(userToken, event, campaign)
}
