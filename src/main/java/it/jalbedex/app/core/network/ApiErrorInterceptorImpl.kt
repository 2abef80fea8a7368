/*
 * Runs a call as is and, on any Throwable, reports it to sentryInterceptor with the request extras
 * and the current user's id, then rethrows it.
 */
package it.jalbedex.app.core.network

import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.interceptor.sentry.SentryInterceptor
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class ApiErrorInterceptorImpl @Inject constructor(
    private val sentryInterceptor: SentryInterceptor,
    private val getUserTokenUseCase: GetUserTokenUseCase,
) : ApiErrorInterceptor {
    override suspend fun <T> execute(
        extra: RequestExtra,
        block: suspend () -> T
    ): T {
        try {
            return block()
        } catch (e: Throwable) {
            // The token is looked up only on failure, so successful calls skip it. A missing token
            // gives a null id. If this lookup throws, its exception propagates instead of e.
            val token = getUserTokenUseCase.execute()
            sentryInterceptor.intercept(extra, token?.id, e)
            throw e
        }
    }
}
