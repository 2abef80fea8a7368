package it.jalbedex.app.domain.usecase.onboarding

import javax.inject.Inject

/**
 * Stores the given onboarding abstract ids by passing the list unchanged to the repository's save
 * call.
 */
class SaveOnBoardingAbstractsUseCase @Inject constructor(private val repository: OnboardingRepository) {
    suspend operator fun invoke(ids: List<String>) {
        repository.saveOnboardingAbstracts(ids)
    }
}
