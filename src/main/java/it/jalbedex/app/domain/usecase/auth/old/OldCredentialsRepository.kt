/*
 * Suspending credential check that takes an email and password and returns nothing.
 */
package it.jalbedex.app.domain.usecase.auth.old

interface OldCredentialsRepository {
    suspend fun checkOldCredentials(email: String, password: String)
}
