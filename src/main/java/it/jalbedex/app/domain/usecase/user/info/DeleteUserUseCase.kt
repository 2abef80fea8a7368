/*
 * Deletes the current user by reading the user token, asking the repository to delete that user,
 * and then logging out.
 */
package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.usecase.auth.logout.LogoutUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class DeleteUserUseCase @Inject constructor(
    private val repository: DeleteUserRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val logoutUserUseCase: LogoutUseCase
) {
    suspend operator fun invoke() {
        val token = getUserTokenUseCase.executeUnsafe()
        repository.deleteUser(token)
        // Logout runs only after deleteUser returns, so if deletion throws, the session stays
        // logged in.
        logoutUserUseCase.invoke()
    }
}
