package it.jalbedex.app.data.datasource.network.interceptor

import it.jalbedex.app.domain.usecase.user.token.UserToken

interface ApiAuthErrorInterceptor {
    /**
     * The result is nullable, so callers must handle a missing value.
     */
    suspend fun <T> execute(
        userToken: UserToken,
        extra: RequestExtra,
        block: suspend (UserToken) -> T,
    ): T?
}
