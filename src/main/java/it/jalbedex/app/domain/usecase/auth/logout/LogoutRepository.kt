/*
 * Suspending logout contract, called last by LogoutUseCase after its clear steps.
 */
package it.jalbedex.app.domain.usecase.auth.logout

interface LogoutRepository {
    suspend fun logout()
}
