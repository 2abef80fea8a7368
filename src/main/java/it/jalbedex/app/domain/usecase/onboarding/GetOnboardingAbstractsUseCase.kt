/*
 * Reads the saved onboarding abstract ids as a list of strings, passing straight through to the
 * repository.
 */
package it.jalbedex.app.domain.usecase.onboarding

import javax.inject.Inject

class GetOnboardingAbstractsUseCase @Inject constructor(private val repository: OnboardingRepository) {
    suspend operator fun invoke(): List<String> {
        return repository.getOnboardingAbstracts()
    }
}
