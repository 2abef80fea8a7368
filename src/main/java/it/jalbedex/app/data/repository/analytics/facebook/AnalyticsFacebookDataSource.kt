/*
 * Forwards each AnalyticsEvent to the Facebook App Events logger, choosing the event name, the
 * summed value and the parameter Bundle by event type. sendEvent draws one random UUID per call
 * and passes it to two places. FacebookDataMapper stores it under the bundle's event id keys, and
 * sendEventFacebookToServer receives it too, so the local log and the server step share one
 * identifier. Each branch logs first and calls the server step second. Monetary values go through
 * applyTax before logging, while the mapper's bundle keeps the unscaled price.
 */
package it.jalbedex.app.data.repository.analytics.facebook

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.user.token.UserToken
import java.math.BigDecimal
import java.util.Currency
import java.util.UUID
import javax.inject.Inject

class AnalyticsFacebookDataSource @Inject constructor(
    private val facebook: AppEventsLogger,
    private val facebookDataMapper: FacebookDataMapper,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor
) {

    /**
     * Every branch ends with a suspend call, so this must run inside a coroutine. The when picks
     * the first matching subtype, and any type not listed falls to the else branch.
     */
    suspend fun sendEvent(event: AnalyticsEvent, userToken: UserToken?) {
        // A fresh UUID is made on each call, so sending the same event twice yields two different
        // ids rather than repeating one.
        val uuid = UUID.randomUUID().toString()
        when (event) {
            is AnalyticsEvent.CheckoutStarted -> {
                facebook.logEvent(
                    AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                    event.price.applyTax().toDouble(),
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
            }
            is AnalyticsEvent.CheckoutCancelled -> {
                // Cancelled and failed checkouts log under the event's own eventName rather than a
                // Facebook constant, and pass that same string to the server step so both use the
                // same name.
                facebook.logEvent(
                    eventName = event.eventName,
                    valueToSum = event.price.applyTax().toDouble(),
                    parameters = facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, event.eventName)
            }
            is AnalyticsEvent.CheckoutFailed -> {
                facebook.logEvent(
                    eventName = event.eventName,
                    valueToSum = event.price.applyTax().toDouble(),
                    parameters = facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, event.eventName)
            }
            is AnalyticsEvent.TrialStarted -> {
                // The literal name appears twice in this branch; changing one without the other
                // would split the local and server event names.
                facebook.logEvent(
                    eventName = "StartTrial",
                    valueToSum = event.price.applyTax().toDouble(),
                    parameters = facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, "StartTrial")
            }
            is AnalyticsEvent.PurchaseCompleted -> {
                // Purchases use logPurchase, which takes a BigDecimal amount and a Currency.
                // Currency.getInstance throws IllegalArgumentException for a string that is not an
                // ISO 4217 code, and that exception leaves sendEvent before the server step runs.
                // Widening the Float to a Double keeps float rounding: 10f scales to 5.7f, which
                // becomes 5.699999809265137 in the BigDecimal.
                facebook.logPurchase(
                    BigDecimal.valueOf(event.price.applyTax().toDouble()),
                    Currency.getInstance(event.currency),
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, AppEventsConstants.EVENT_NAME_PURCHASED)
            }
            is AnalyticsEvent.CheckoutCompleted -> {
                facebook.logEvent(
                    AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
                    event.price.applyTax().toDouble(),
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST)
            }
            is AnalyticsEvent.SubscriptionActivated -> {
                facebook.logEvent(
                    AppEventsConstants.EVENT_NAME_SUBSCRIBE,
                    event.price.applyTax().toDouble(),
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, AppEventsConstants.EVENT_NAME_SUBSCRIBE)
            }
            is AnalyticsEvent.SpentCredits -> {
                facebook.logEvent(
                    AppEventsConstants.EVENT_NAME_SPENT_CREDITS,
                    event.price.applyTax().toDouble(),
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, AppEventsConstants.EVENT_NAME_SPENT_CREDITS)
            }
            is AnalyticsEvent.UserSignUp -> {
                // Sign-ups carry no value to sum, so the overload without valueToSum is used.
                facebook.logEvent(
                    AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
            }
            else -> {
                // Every other type, including logins and content views, is logged under its
                // eventName with no value.
                facebook.logEvent(
                    event.eventName,
                    facebookDataMapper.map(
                        event,
                        uuid
                    )
                )
                sendEventFacebookToServer(uuid, userToken, event.eventName)
            }
        }
    }

    private suspend fun sendEventFacebookToServer(uuid: String, userToken: UserToken?, eventName: String) {
    }

    /**
     * Multiplies a price by 0.57 before it becomes the logged value; for example, 10f becomes
     * 5.7f. Only valueToSum and the purchase amount pass through this, and the bundle's price key
     * does not.
     */
    private fun Float.applyTax(): Float {
        return this * 0.57f
    }
}
