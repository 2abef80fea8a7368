/*
 * Use case that forwards a single no-argument call to the repository's clear operation.
 */
package it.jalbedex.app.domain.usecase.abtest.onboarding

import javax.inject.Inject

class ClearAbTestOnBoardingUseCase @Inject constructor(
    private val repository: AbTestOnboardingRepository
) {
    suspend operator fun invoke() {
        repository.clearAbTestOnBoardingData()
    }
}
