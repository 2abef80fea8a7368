/*
 * Two suspending password-reset operations, each taking only an email and returning nothing.
 */
package it.jalbedex.app.domain.usecase.auth.password

interface PasswordRepository {
    suspend fun resetFirebasePassword(email: String)
    suspend fun resetOldEmailPassword(email: String)
}
