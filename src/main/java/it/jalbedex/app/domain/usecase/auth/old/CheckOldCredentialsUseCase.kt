/*
 * Forwards email and password unchanged to the repository check, with no validation or extra
 * handling.
 */
package it.jalbedex.app.domain.usecase.auth.old

import javax.inject.Inject

class CheckOldCredentialsUseCase @Inject constructor(
    private val repository: OldCredentialsRepository,
) {
    suspend operator fun invoke(email: String, password: String) =
        repository.checkOldCredentials(email, password)
}
