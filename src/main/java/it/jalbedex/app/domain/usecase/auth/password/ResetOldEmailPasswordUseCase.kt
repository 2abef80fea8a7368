/*
 * Passes the email straight to resetOldEmailPassword; this use case adds no validation or
 * handling.
 */
package it.jalbedex.app.domain.usecase.auth.password

import javax.inject.Inject

class ResetOldEmailPasswordUseCase @Inject constructor(
    private val repository: PasswordRepository,
) {
    suspend operator fun invoke(email: String) = repository.resetOldEmailPassword(email)
}
