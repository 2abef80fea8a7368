/*
 * Sends one analytics event to the backend funnel endpoint and turns the reply into a domain
 * UserFunnelEvent. sendEvent maps the event to a backend name, or returns null when there is none.
 * It then builds the request from that name and the campaign's UTM fields. Finally it runs the API
 * call through ApiAuthErrorInterceptor, whose lambda receives the UserToken used for the header.
 */
package it.jalbedex.app.data.repository.analytics.network

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsEventRequest
import it.jalbedex.app.data.repository.analytics.network.request.AnalyticsRequest
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.UserFunnelEvent
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.user.token.UserToken

import javax.inject.Inject

class NewAnalyticsNetworkDataSource @Inject constructor(
    private val api: NewAnalyticsApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor
) {

    suspend fun sendEvent(
        token: UserToken,
        event: AnalyticsEvent,
        campaign: Campaign?
    ): UserFunnelEvent? {
        val eventName = getEventName(event)
        // The elvis return exits before any request is built, so unmapped events never cause a
        // network call.
        val analyticsRequest = getAnalyticsRequest(eventName ?: return null, campaign)

        // The header uses the token the interceptor passes into the lambda, not the token argument
        // directly.
        return apiAuthErrorInterceptor.execute(token, RequestExtra.Analytics) { userToken ->
            api.sendEvent(
                token = userToken.bearerToken,
                request = analyticsRequest
            )
        }.toUserFunnelEvent()
    }

    /**
     * Five event types map to null and are never sent, and UserSignUp is sent under the fixed name
     * signup. Every other type keeps its own eventName. For example, UserLoggedIn yields null, so
     * sendEvent returns null.
     */
    private fun getEventName(event: AnalyticsEvent) = when (event) {
        is AnalyticsEvent.CheckoutCancelled -> null
        is AnalyticsEvent.PurchaseCompleted -> null
        is AnalyticsEvent.TrialStarted -> null
        is AnalyticsEvent.UserLoggedIn -> null
        is AnalyticsEvent.UserLoggedOut -> null
        is AnalyticsEvent.UserSignUp -> "signup"
        else -> event.eventName
    }

    /**
     * With a null campaign every UTM field is null, so only the event name carries data.
     */
    private fun getAnalyticsRequest(eventName: String, campaign: Campaign?) = AnalyticsRequest(
        AnalyticsEventRequest(
            event = eventName,
            utmSource = campaign?.utmSource,
            utmCampaign = campaign?.utmCampaign,
            utmMedium = campaign?.utmMedium,
            utmContent = campaign?.utmContent,
            utmTerm = campaign?.utmTerm
        )
    )
}
