/*
 * Contract for sending analytics: general events routed to one provider, a named deferred event,
 * screen views, and setting the user id for Firebase.
 */
package it.jalbedex.app.domain.usecase.analytics

import android.content.Context
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.user.token.UserToken

interface AnalyticsRepository {

    suspend fun logEvent(
        userToken: UserToken,
        campaign: Campaign,
        event: AnalyticsEvent,
        provider: EAnalyticsProvider,
        numLiked: Int?,
        context: Context
    )

    suspend fun logDeferred4BooksEvent(userToken: UserToken, eventName: String)


    suspend fun logScreen(screen: Screen)

    suspend fun setUserIdFirebase(userToken: UserToken)
}
