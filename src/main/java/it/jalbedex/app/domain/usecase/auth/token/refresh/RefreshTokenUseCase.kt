/*
 * Refreshes the session token: reads the stored token, asks RefreshTokenRepository for a new pair,
 * saves both tokens, then returns the token read back from storage.
 */
package it.jalbedex.app.domain.usecase.auth.token.refresh

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.auth.token.SaveTokenRepository
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.datatype.JalbeDexException
import javax.inject.Inject

class RefreshTokenUseCase @Inject constructor(
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val refreshTokenRepository: RefreshTokenRepository,
    private val saveTokenRepository: SaveTokenRepository
) {

    suspend fun execute(): UserToken {
        val currentToken = getUserTokenUseCase.executeUnsafe()

        // A null refresh result goes to nullToError, with UserDataMissing as the error.
        val newToken = refreshTokenRepository.refreshToken(currentToken)
            .nullToError(JalbeDexException.UserDataMissing())
        saveTokenRepository.saveTokens(newToken.accessToken, newToken.refreshToken)

        // Reading back after the save means the returned token comes from storage, not straight
        // from the refresh response.
        return getUserTokenUseCase.executeUnsafe()
    }

}
