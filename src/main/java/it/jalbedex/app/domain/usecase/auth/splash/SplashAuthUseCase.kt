/*
 * Finds the current user at splash time and passes it to SplashRepository.auth, trying the network
 * policy before the local-only one.
 */
package it.jalbedex.app.domain.usecase.auth.splash

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import javax.inject.Inject

class SplashAuthUseCase @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val repository: SplashRepository
) {

    suspend fun invoke(){
        // Prefer a fresh user from the network, fall back to the locally stored one
        val user = catchToNullSuspend {
            getUserUseCase.invoke(Policy.Network).nullToError()
        } ?: getUserUseCase.invoke(Policy.LocalOnly).nullToError()
        repository.auth(user)
    }

}
