/*
 * Clears the stored onboarding abstract ids by delegating straight to the repository's delete
 * call.
 */
package it.jalbedex.app.domain.usecase.onboarding

import javax.inject.Inject

class DeleteOnBoardingAbstractsUseCase @Inject constructor(private val repository: OnboardingRepository) {
    suspend operator fun invoke() {
        repository.deleteOnboardingAbstracts()
    }
}
