/*
 * This is a singleton entry point that forwards straight to ClearUserRepository.clear with no
 * extra steps.
 */
package it.jalbedex.app.domain.usecase.user.info

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClearUserUseCase @Inject constructor(
    private val repository: ClearUserRepository
) {
    suspend operator fun invoke() = repository.clear()
}
