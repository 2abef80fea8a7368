/*
 * Signs in with only the current app language and no AuthResult, persists the returned token, then
 * hands the same token back to the caller.
 */
package it.jalbedex.app.domain.usecase.auth

import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.SaveUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import javax.inject.Inject

class AuthSilentUseCase @Inject constructor(
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val saveUserTokenUseCase: SaveUserTokenUseCase,
    private val authRepository: AuthRepository
) {
    suspend fun execute(): UserToken {
        val language = getAppLanguageUseCase.invoke()
        val userToken = authRepository.signIn(language)
        // The token is saved before returning, so if saving throws, the caller receives no token.
        saveUserTokenUseCase.execute(userToken)
        return userToken
    }
}
