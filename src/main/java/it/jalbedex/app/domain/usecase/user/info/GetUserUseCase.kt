package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.policy.Policy

import javax.inject.Singleton

@Singleton
interface GetUserUseCase {
    /**
     * Returns the saved user data
     */
    suspend operator fun invoke(policy: Policy): User?

    /**
     * Updates the freemium state in the saved user data
     */
    suspend fun updateUserFreemium(isFreemium: Boolean)
}
