/*
 * Clears the stored onboarding skill ids by delegating straight to the repository's delete call.
 */
package it.jalbedex.app.domain.usecase.onboarding

import javax.inject.Inject

class DeleteOnBoardingSkillsUseCase @Inject constructor(private val repository: OnboardingRepository) {
    suspend operator fun invoke() {
        repository.deleteOnboardingSkills()
    }
}
