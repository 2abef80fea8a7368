/*
 * Passes the email straight to resetFirebasePassword; this use case adds no validation or
 * handling.
 */
package it.jalbedex.app.domain.usecase.auth.password

import javax.inject.Inject

class ResetFirebasePasswordUseCase @Inject constructor(
    private val repository: PasswordRepository,
) {
    suspend operator fun invoke(email: String) = repository.resetFirebasePassword(email)
}
