/*
 * Runs an authenticated suspend call and recovers from authentication failures before they reach
 * the caller. The block first runs with the token it was given. If it fails, the exception type
 * and HTTP code choose a recovery path that gets a new token and reruns the same block, or logs
 * the user out and restarts the app. The paths chain: a refresh failure that counts as an auth
 * error falls through to silent sign-in, and a sign-in failure ends in logout.
 */
package it.jalbedex.app.core.network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.data.error.isAuthError
import it.jalbedex.app.domain.ext.catchEither
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.domain.usecase.auth.AuthSilentUseCase
import it.jalbedex.app.domain.usecase.auth.logout.LogoutUseCase
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.datatype.JalbeDexException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class RefreshTokenInterceptor @Inject constructor(
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val signInUseCase: AuthSilentUseCase,
    private val logoutUseCase: LogoutUseCase,
    @ApplicationContext
    private val context: Context,
) {

    /**
     * The pourpose of this class is to hide Http error handling logic from the UI and domain layer.
     * It gets a suspend method as a parameter, execute it catching exceptions that are mostly
     * [HttpException]. A 410 code triggers the refresh token logic, a 401 code triggers a
     * silent sign-in; if that fails the user is logged out.
     */
    suspend fun <A> handleAuthError(
        userToken: UserToken,
        block: suspend (UserToken) -> A
    ): A {
        try {
            return block(userToken)
        } catch (e: Throwable) {
            return when (e) {
                is HttpException -> {
                    when (e.code()) {
                        401 -> handle401(block)
                        // Example: block throws HttpException with code 410, so handle410
                        // refreshes and retries; any other code such as 500 is rethrown unchanged.
                        410 -> handle410(block)
                        else -> throw e
                    }
                }
                is JalbeDexException.UserDataMissing -> {
                    logoutAndNavigateToAuth()
                    // Logout happens before rethrowing, so the caller still sees the failure after
                    // the session is cleared.
                    throw e
                }
                else -> {
                    Timber.d("Type error: $e")
                    throw e
                }
            }
        }
    }

    private suspend fun <A> refreshTokenAndRetry(retry: suspend (UserToken) -> A): A {
        // The refreshed token replaces the caller's original token for the retry.
        val token = refreshTokenUseCase.execute()
        return retry(token)
    }

    private suspend fun <A> handle410(retry: suspend (UserToken) -> A): A {
        // catchEither wraps both the refresh and the retry, so an auth error from either one is
        // routed to silent sign-in.
        return when (val either = catchEither { refreshTokenAndRetry(retry) }) {
            is Either.Left -> {
                val error = either.a
                if (error.isAuthError())
                    handle401(retry)
                else
                    throw error
            }

            is Either.Right -> either.b
        }
    }

    /**
     * Only the sign-in call is caught; an error from the retried block propagates as is, so a
     * second 401 does not loop.
     */
    private suspend fun <A> handle401(retry: suspend (UserToken) -> A): A {
        return when (val either = catchEither { signInUseCase.execute() }) {
            is Either.Left -> {
                val error = either.a
                logoutAndNavigateToAuth()
                throw error
            }

            is Either.Right -> retry(either.b)
        }
    }

    private suspend fun logoutAndNavigateToAuth() {
        logoutUseCase.invoke()
        context.execute(ContextAction.Restart)
    }
}
