/*
 * Refreshes a session by sending the user's bearer token as the authorization value and the
 * refresh token in the request body. The API response is then mapped to a domain RefreshToken.
 */
package it.jalbedex.app.data.repository.auth.token.refresh

import it.jalbedex.app.data.repository.auth.token.refresh.network.RefreshTokenApi
import it.jalbedex.app.data.repository.auth.token.refresh.network.request.RefreshTokenRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshToken
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshTokenRepository
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class RefreshTokenRepositoryImpl @Inject constructor(
    private val api: RefreshTokenApi
) : RefreshTokenRepository {

    override suspend fun refreshToken(token: UserToken): RefreshToken {
        val authorization = token.bearerToken
        val body = RefreshTokenRequest(token.refreshToken)
        // Nothing is saved here; the mapped RefreshToken, checked by nullToError, is only returned
        // to the caller.
        return api
            .refreshToken(authorization, body)
            .toRefreshToken().nullToError()
    }
}
