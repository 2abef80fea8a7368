/*
 * Injected use case whose invoke operator records through the repository that the user skipped
 * rating.
 */
package it.jalbedex.app.domain.usecase.popup.rate

import javax.inject.Inject

class SkipRateUseCase @Inject constructor(
    private val repository: RatePopUpRepository
) {
    suspend operator fun invoke() = repository.skipRate()
}
