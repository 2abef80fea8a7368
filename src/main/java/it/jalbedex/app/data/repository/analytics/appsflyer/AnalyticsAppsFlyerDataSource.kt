/*
 * Exposes an injectable AppsFlyer analytics entry point; sendEvent takes an AnalyticsEvent and an
 * Android Context, and the constructor receives an AppsFlyerDataMapper through injection.
 */
package it.jalbedex.app.data.repository.analytics.appsflyer

import android.content.Context
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import javax.inject.Inject

class AnalyticsAppsFlyerDataSource @Inject constructor(
    private val appsFlyerDataMapper: AppsFlyerDataMapper
) {
    fun sendEvent(
        event: AnalyticsEvent,
        context: Context
    ) {
        // No events are sent to AppsFlyer from here.
    }
}
