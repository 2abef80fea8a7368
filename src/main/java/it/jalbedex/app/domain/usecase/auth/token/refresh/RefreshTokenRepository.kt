/*
 * Contract that exchanges a stored UserToken for a new RefreshToken, or null.
 */
package it.jalbedex.app.domain.usecase.auth.token.refresh

import it.jalbedex.app.domain.usecase.user.token.UserToken

interface RefreshTokenRepository {
    suspend fun refreshToken(token: UserToken): RefreshToken?
}
