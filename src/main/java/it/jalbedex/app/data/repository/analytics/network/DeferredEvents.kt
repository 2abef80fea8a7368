/*
 * Maps analytics events to the names the funnel endpoint accepts, and builds request bodies from a
 * name plus optional campaign data. AnalyticsNetworkDataSource uses it both for first sends and
 * for replays of stored names.
 */
package it.jalbedex.app.data.repository.analytics.network

import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsEventRequest
import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsRequest
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.campaign.Campaign

object DeferredEvents {

    /**
     * UserSignUp is sent as "signup". The five listed events return null and are never sent here.
     * All other events use their own eventName.
     */
    fun getEventName(event: AnalyticsEvent): String? {
        return when (event) {
            is AnalyticsEvent.UserSignUp -> "signup"
            is AnalyticsEvent.CheckoutCancelled,
            is AnalyticsEvent.TrialStarted,
            is AnalyticsEvent.PurchaseCompleted,
            is AnalyticsEvent.UserLoggedIn,
            is AnalyticsEvent.UserLoggedOut -> null

            else -> event.eventName
        }
    }

    /**
     * With a null campaign all five UTM fields are null. numLiked is passed through unchanged.
     */
    fun getAnalyticsRequest(
        eventName: String,
        campaign: Campaign?,
        numLiked: Int?,
    ): AnalyticsRequest {
        val request = AnalyticsEventRequest(
            event = eventName,
            utmSource = campaign?.utmSource,
            utmCampaign = campaign?.utmCampaign,
            utmContent = campaign?.utmContent,
            utmMedium = campaign?.utmMedium,
            utmTerm = campaign?.utmTerm,
            numLiked = numLiked
        )

        // Wraps the event in the object serialized under "event".
        return AnalyticsRequest(
            request
        )
    }
}
