/*
 * Sends user-funnel analytics events through the authorization interceptor and keeps failed events
 * for later sending. sendEvent maps the event to a name with DeferredEvents and drops 4xx
 * failures. On connectivity errors it appends the name to a JSON list in SharedPreferences. On
 * other errors it retries through sendDeferredEvents. sendDeferredEvents resends one stored name
 * and then removes it from that list. The list is encoded with kotlinx Json, while request bodies
 * use Moshi field names.
 */
package it.jalbedex.app.data.repository.analytics.network

import android.content.SharedPreferences
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.isErrorIn400
import it.jalbedex.app.domain.ext.retryExponentialBackoffWithCatch
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.UserFunnelEvent
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.datatype.JalbeDexException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds the same text as the private OFFLINE_ANALYTICS_EVENTS key, so both name the same
 * preference entry.
 */
const val EVENT_OFFLINE_LIST = "EVENT_OFFLINE_LIST"

class AnalyticsNetworkDataSource @Inject constructor(
    private val api: AnalyticsApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val prefs: SharedPreferences,
    private val errorMapper: ErrorMapper
) {

    suspend fun sendEvent(
        token: UserToken,
        event: AnalyticsEvent,
        campaign: Campaign?,
        numLiked: Int?
    ): UserFunnelEvent? {
        // A null name, as for login, logout, trial, purchase or cancelled-checkout events, returns
        // null without any network call.
        val deferredEvent = DeferredEvents.getEventName(event)
        val request = deferredEvent
            ?.let { DeferredEvents.getAnalyticsRequest(it, campaign, numLiked) }
            ?: return null
        return runCatching {
            apiAuthErrorInterceptor.execute(
                userToken = token,
                extra = RequestExtra.Analytics
            ) { header ->
                api.sendEvent(
                    token = header.bearerToken,
                    request = request
                )
            }.toUserFunnelEvent()
        }.getOrElse { e ->
            if (e.isErrorIn400()) {
                // 4xx responses are dropped: the event is neither stored nor retried.
                null
            } else {
                errorMapper.map(e).let {
                    // Only these three mapped errors count as offline. Every other non-4xx error
                    // goes to the retry branch.
                    if (it is JalbeDexException.NetworkErrorHTTP ||
                        it is JalbeDexException.NetworkErrorTimeOut ||
                        it is JalbeDexException.NetworkErrorUnknownHost
                    ) {
                        // Connectivity problem: keep the event to send it later
                        prefs.getString(OFFLINE_ANALYTICS_EVENTS, null)
                            ?.let { Json.decodeFromString<List<String?>>(it) }.orEmpty()
                            .toMutableList()
                            .plus(deferredEvent)
                            .let {
                                // apply() writes asynchronously. The same name is appended again
                                // on each offline failure, so the list can hold duplicates, e.g.
                                // ["signup", "signup"].
                                prefs.edit()
                                    .putString(
                                        OFFLINE_ANALYTICS_EVENTS,
                                        Json.encodeToString(it)
                                    )
                                    .apply()
                            }
                    } else {
                        // Other failures: retry in background with exponential backoff
                        deferredEvent?.let {
                            // The await suspends sendEvent on the IO dispatcher until the retry
                            // helper returns, so the caller waits for the retries.
                            coroutineScope {
                                async(Dispatchers.IO) {
                                    // Each attempt runs sendDeferredEvents, so a success also
                                    // removes one stored copy of this name if an earlier offline
                                    // failure saved one. The empty catch block does nothing with a
                                    // reported failure.
                                    retryExponentialBackoffWithCatch(
                                        block = {
                                            sendDeferredEvents(
                                                token,
                                                it
                                            )
                                        },
                                        catch = {}
                                    )
                                }.await()
                            }
                        }
                    }
                }
                // Both the offline and retry branches return null, so callers get no
                // UserFunnelEvent after any failure.
                null
            }
        }
    }

    /**
     * Replays by name only: campaign and numLiked are null, so the resent request has no UTM
     * fields or count. If the send throws, the exception reaches the caller and the stored list is
     * left unchanged.
     */
    suspend fun sendDeferredEvents(
        token: UserToken,
        eventName: String
    ) {
        DeferredEvents.getAnalyticsRequest(
            eventName = eventName,
            campaign = null,
            numLiked = null
        ).let { request ->
            apiAuthErrorInterceptor.execute(
                userToken = token,
                extra = RequestExtra.Analytics
            ) { header ->
                api.sendEvent(
                    token = header.bearerToken,
                    request = request
                )
            }.toUserFunnelEvent()
        }
        // List.minus(element) removes only the first match, e.g. ["a", "b", "a"] minus "a" gives
        // ["b", "a"]. A missing name leaves the list as it was.
        prefs.getString(OFFLINE_ANALYTICS_EVENTS, null)
            ?.let { Json.decodeFromString<List<String>>(it) }.orEmpty()
            .toMutableList()
            .minus(eventName)
            .let {
                prefs.edit()
                    .putString(OFFLINE_ANALYTICS_EVENTS, Json.encodeToString(it))
                    .apply()
            }
    }

    private companion object {
        /**
         * Preference key for the JSON-encoded list of event names that wait to be sent.
         */
        const val OFFLINE_ANALYTICS_EVENTS = "EVENT_OFFLINE_LIST"
    }
}
