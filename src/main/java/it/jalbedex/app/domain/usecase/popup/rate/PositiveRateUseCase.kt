/*
 * Injected use case whose invoke operator records a positive rating through the repository.
 */
package it.jalbedex.app.domain.usecase.popup.rate

import javax.inject.Inject

class PositiveRateUseCase @Inject constructor(
    private val repository: RatePopUpRepository
) {
    suspend operator fun invoke() = repository.positiveRate()
}
