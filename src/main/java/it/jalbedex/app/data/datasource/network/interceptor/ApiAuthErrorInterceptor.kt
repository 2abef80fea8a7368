package it.jalbedex.app.data.datasource.network.interceptor

import it.jalbedex.app.domain.usecase.user.token.UserToken

interface ApiAuthErrorInterceptor {
    /**
     * Returns what the block returns, run with the user's token (a refreshed one after an expired
     * token).
     */
    suspend fun <T> execute(
        userToken: UserToken,
        extra: RequestExtra,
        block: suspend (UserToken) -> T,
    ): T
}
