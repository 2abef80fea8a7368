/*
 * Clears the stored onboarding category ids by delegating straight to the repository's delete
 * call.
 */
package it.jalbedex.app.domain.usecase.onboarding

import javax.inject.Inject

class DeleteOnBoardingCategoriesUseCase @Inject constructor(private val repository: OnboardingRepository) {
    suspend operator fun invoke() {
        repository.deleteOnboardingCategories()
    }
}
