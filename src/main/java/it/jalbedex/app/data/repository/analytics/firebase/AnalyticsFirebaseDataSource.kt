/*
 * Forwards domain analytics events, screen views and the signed-in user's id to Firebase
 * Analytics. sendEvent asks FirebaseDataMapper for the parameter Bundle and logs it under the
 * event's own eventName, except sign-ups, which are logged as "sign_up".
 */
package it.jalbedex.app.data.repository.analytics.firebase

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class AnalyticsFirebaseDataSource @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseDataMapper: FirebaseDataMapper,
) {
    fun sendEvent(event: AnalyticsEvent) {
        val bundle = firebaseDataMapper.map(event)
        if (event is AnalyticsEvent.UserSignUp) firebaseAnalytics.logEvent(
            "sign_up", bundle
        ) else firebaseAnalytics.logEvent(event.eventName, bundle)
    }

    fun logScreen(screen: Screen) {
        // Every screen is reported with the same fixed screen class, so only SCREEN_NAME tells
        // screens apart.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screen.name,
                FirebaseAnalytics.Param.SCREEN_CLASS to "JalbeDexActivity"
            )
        )
    }

    fun setUserIdFirebase(userToken: UserToken) {
        // The numeric token id is converted to text because Firebase takes the user id as a
        // String.
        firebaseAnalytics.setUserId(userToken.id.toString())
    }
}
