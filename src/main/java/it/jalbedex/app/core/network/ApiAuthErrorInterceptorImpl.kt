/*
 * Runs an authenticated call through refreshTokenInterceptor.handleAuthError with the caller's
 * token, passing the block along. If that still throws, the error is sent to sentryInterceptor
 * with the request extras and the token's user id, then rethrown.
 */
package it.jalbedex.app.core.network

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.interceptor.sentry.SentryInterceptor
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class ApiAuthErrorInterceptorImpl @Inject constructor(
    private val sentryInterceptor: SentryInterceptor,
    private val refreshTokenInterceptor: RefreshTokenInterceptor,
) : ApiAuthErrorInterceptor {

    override suspend fun <T> execute(
        userToken: UserToken,
        extra: RequestExtra,
        block: suspend (UserToken) -> T
    ): T {
        try {
            return refreshTokenInterceptor.handleAuthError(userToken, block)
        } catch (e: Throwable) {
            sentryInterceptor.intercept(extra, userToken.id, e)
            // Rethrowing the same Throwable, including coroutine cancellation, leaves the caller's
            // failure handling unchanged. Reporting only observes the error.
            throw e
        }
    }
}
