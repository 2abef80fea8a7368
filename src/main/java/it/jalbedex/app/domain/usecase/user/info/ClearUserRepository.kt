package it.jalbedex.app.domain.usecase.user.info

/**
 * Wipes stored user data; ClearUserUseCase forwards here with no other steps.
 */
interface ClearUserRepository {
    /**
     * Deletes all the saved user data
     */
    suspend fun clear()
}
