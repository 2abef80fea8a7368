/*
 * Finishes a sign-in or sign-up. It optionally sets the profile name, then runs the auth use case
 * to get the user, and logs a sign-up event right away when this is the first authentication. A
 * background coroutine later adds the Intercom login, the analytics user id and, for returning
 * users, a login event. The `isFirstAuth` flag and the returned `user` are captured by that
 * coroutine, so both decide what it logs.
 */
package it.jalbedex.app.data.repository.auth

import it.jalbedex.app.data.datasource.intercom.IntercomDataSource
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsUserIdFirebaseUseCase
import it.jalbedex.app.domain.usecase.auth.AuthUseCase
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.firebase_auth.Firebase

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

class FirebaseAuth @Inject constructor(
        private val intercomManager: IntercomDataSource,
        private val authUseCase: AuthUseCase,
        private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
        private val logAnalyticsUserIdFirebaseUseCase: LogAnalyticsUserIdFirebaseUseCase,
) {

    suspend fun auth(
            auth: Auth,
            userName: String?,
            method: AnalyticsEvent.SignUpMethod
    ) {

        // A null flag counts as a returning user, so that call logs the login event and never the
        // sign-up event.
        val isFirstAuth = auth.isFirstAuth ?: false

        // If a name is provided, update the profile name
        userName?.let { Firebase.updateProfile(it) }

        // Make login
        val user = authUseCase.execute(auth.auth)

        // Log analytics for registration of the user
        if (isFirstAuth) logAnalyticsEventUseCase(
                AnalyticsEvent.UserSignUp(method),
                arrayOf(
                        EAnalyticsProvider.FIREBASE,
                        EAnalyticsProvider.FACEBOOK,
                        EAnalyticsProvider.FOUR_BOOKS,
                        EAnalyticsProvider.APPS_FLYER
                )
        )

        // The coroutine runs in GlobalScope, so `auth` returns without waiting for the 3-second
        // delay or the logging after it, and that work is not tied to the caller's lifecycle.
        GlobalScope.launchSafe {

            // delay before logging the user on intercom
            delay(3000)

            // Log intercom user
            if (user.userVerified) intercomManager.login(user)

            // Log user id on firebase analytics
            logAnalyticsUserIdFirebaseUseCase()

            // Log the access of the user
            if (!isFirstAuth)
                // Each call logs only one of the two events: sign-up inside `auth` itself, or
                // login here after the delay. Only the login event also goes to the INTERCOM
                // provider.
                logAnalyticsEventUseCase(
                        AnalyticsEvent.UserLoggedIn(user.id),
                        arrayOf(
                                EAnalyticsProvider.FIREBASE,
                                EAnalyticsProvider.FACEBOOK,
                                EAnalyticsProvider.INTERCOM,
                                EAnalyticsProvider.APPS_FLYER
                        )
                )
        }

    }

}
