/*
 * Runs the splash-time steps for a user who is already loaded. Verified users are logged into
 * Intercom, and debuggable builds also write the result of Firebase.token() to the log.
 */
package it.jalbedex.app.data.repository.auth.splash

import it.jalbedex.app.data.datasource.intercom.IntercomDataSource
import it.jalbedex.app.data.utils.isDebuggable
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.usecase.auth.splash.SplashRepository
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.firebase_auth.Firebase
import javax.inject.Inject
import timber.log.Timber

class SplashRepositoryImpl @Inject constructor(
    private val intercom: IntercomDataSource,
) : SplashRepository {

    override suspend fun auth(user: User) {
        // Unverified users skip the Intercom login, but the token logging below still runs.
        if (user.userVerified) {
            intercom.login(user)
        }
        if (isDebuggable()) {
            // A null result from catchToNullSuspend is still logged, as the fallback message.
            catchToNullSuspend { Firebase.token() }
                .let { Timber.tag("Firebase Token").d(it ?: "Unable to get Installation auth token") }
        }
    }
}
