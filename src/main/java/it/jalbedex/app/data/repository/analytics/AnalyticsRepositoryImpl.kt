/*
 * Routes analytics calls to one tracking backend or to all five. logEvent picks the data source
 * from the provider value, while screen logging and the user id go only to Firebase and deferred
 * events only to the network source. The class keeps no state of its own; it only forwards to the
 * injected sources.
 */
package it.jalbedex.app.data.repository.analytics

import android.content.Context
import it.jalbedex.app.data.repository.analytics.appsflyer.AnalyticsAppsFlyerDataSource
import it.jalbedex.app.data.repository.analytics.facebook.AnalyticsFacebookDataSource
import it.jalbedex.app.data.repository.analytics.firebase.AnalyticsFirebaseDataSource
import it.jalbedex.app.data.repository.analytics.intercom.AnalyticsIntercomDataSource
import it.jalbedex.app.data.repository.analytics.network.AnalyticsNetworkDataSource
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.AnalyticsRepository
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class AnalyticsRepositoryImpl @Inject constructor(
    private val networkDataSource: AnalyticsNetworkDataSource,
    private val intercomDataSource: AnalyticsIntercomDataSource,
    private val firebaseDataSource: AnalyticsFirebaseDataSource,
    private val facebookDataSource: AnalyticsFacebookDataSource,
    private val appsFlyerDataSource: AnalyticsAppsFlyerDataSource,
) : AnalyticsRepository {
    /**
     * Each provider uses only the arguments its source needs: campaign and numLiked reach only the
     * network source, context only AppsFlyer, and userToken only Facebook and the network source.
     */
    override suspend fun logEvent(
        userToken: UserToken,
        campaign: Campaign,
        event: AnalyticsEvent,
        provider: EAnalyticsProvider,
        numLiked: Int?,
        context: Context,
    ) {
        when (provider) {
            EAnalyticsProvider.FIREBASE -> {
                firebaseDataSource.sendEvent(event)
            }
            EAnalyticsProvider.FACEBOOK -> {
                facebookDataSource.sendEvent(event, userToken)
            }
            EAnalyticsProvider.INTERCOM -> {
                intercomDataSource.sendEvent(event)
            }
            // The numLiked argument is forwarded to the network data source as given.
            EAnalyticsProvider.FOUR_BOOKS -> {
                networkDataSource.sendEvent(
                    token = userToken,
                    event = event,
                    campaign = campaign,
                    numLiked = numLiked,
                )
            }

            EAnalyticsProvider.APPS_FLYER -> {
                appsFlyerDataSource.sendEvent(event, context)
            }
            // Sends in the fixed order Firebase, Facebook, Intercom, network, AppsFlyer; if one
            // send throws, the later ones are not reached.
            EAnalyticsProvider.ALL -> {
                firebaseDataSource.sendEvent(event)
                facebookDataSource.sendEvent(event, userToken)
                intercomDataSource.sendEvent(event)
                networkDataSource.sendEvent(
                    token = userToken,
                    event = event,
                    campaign = campaign,
                    numLiked = numLiked,
                )
                appsFlyerDataSource.sendEvent(event, context)
            }
        }
    }

    /**
     * Screens are tracked only through Firebase, whatever provider logEvent would use.
     */
    override suspend fun logScreen(screen: Screen) {
        firebaseDataSource.logScreen(screen)
    }

    /**
     * Only Firebase is given the user token here; Facebook and the network source receive it with
     * each event instead.
     */
    override suspend fun setUserIdFirebase(
        userToken: UserToken,
    ) {
        firebaseDataSource.setUserIdFirebase(userToken)
    }

    /**
     * Deferred events are named by a plain string rather than an AnalyticsEvent and go only to the
     * network source.
     */
    override suspend fun logDeferred4BooksEvent(userToken: UserToken, eventName: String) {
        networkDataSource.sendDeferredEvents(userToken, eventName)
    }
}
