/*
 * Logs a user-logged-out analytics event to four providers.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider

suspend fun SettingsViewModel.logUserLoggedOut() {
    // `userOut` may be null, so the event can carry a null `userId` instead of failing.
    val userOut = state.user.dataOrNull()

    logAnalyticsEventUseCase(
        AnalyticsEvent.UserLoggedOut(
            userId = userOut?.id,
        ),
        arrayOf(
            EAnalyticsProvider.FIREBASE,
            EAnalyticsProvider.FACEBOOK,
            EAnalyticsProvider.INTERCOM,
            EAnalyticsProvider.APPS_FLYER,
        ),
    )
}
