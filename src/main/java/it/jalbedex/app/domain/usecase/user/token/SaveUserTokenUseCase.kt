/*
 * Use case that persists a UserToken by passing it unchanged to the repository's saveUserToken.
 */
package it.jalbedex.app.domain.usecase.user.token

import javax.inject.Inject

class SaveUserTokenUseCase @Inject constructor(
    private val userRepository: UserTokenRepository
) {

    suspend fun execute(userToken: UserToken) =
        userRepository.saveUserToken(userToken)
}
