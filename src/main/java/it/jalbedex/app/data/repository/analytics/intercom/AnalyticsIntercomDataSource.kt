/*
 * Sends each analytics event to Intercom through the SDK's shared client, with attributes built by
 * IntercomDataMapper. Checkout start and completion are logged under fixed names, and every other
 * event is logged under its eventName.
 */
package it.jalbedex.app.data.repository.analytics.intercom

import io.intercom.android.sdk.Intercom
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import javax.inject.Inject

class AnalyticsIntercomDataSource @Inject constructor(private val intercomDataMapper: IntercomDataMapper) {
    fun sendEvent(event: AnalyticsEvent) {
        val bundle = intercomDataMapper.map(event)
        when (event) {
            is AnalyticsEvent.CheckoutCompleted -> {
                Intercom.client()
                    .logEvent("Completed android checkout", intercomDataMapper.map(event))
            }

            is AnalyticsEvent.CheckoutStarted -> {
                Intercom.client().logEvent("Started android checkout", intercomDataMapper.map(event))
            }

            else -> {
                Intercom.client().logEvent(event.eventName, bundle)
            }
        }
    }
}
