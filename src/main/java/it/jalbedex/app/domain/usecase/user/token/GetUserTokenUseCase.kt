/*
 * Reads the stored UserToken through the repository: execute passes a null result through, while
 * executeUnsafe turns null into a UserDataMissing exception.
 */
package it.jalbedex.app.domain.usecase.user.token

import it.jalbedex.app.entity.datatype.JalbeDexException
import javax.inject.Inject

class GetUserTokenUseCase @Inject constructor(
    private val userRepository: UserTokenRepository
) {

    suspend fun execute(): UserToken? =
        userRepository.getUserToken()

    suspend fun executeUnsafe(): UserToken =
        userRepository.getUserToken() ?: throw JalbeDexException.UserDataMissing()
}
