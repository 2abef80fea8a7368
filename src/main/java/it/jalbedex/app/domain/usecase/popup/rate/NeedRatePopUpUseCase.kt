/*
 * Injected use case whose execute call returns the repository's decision on showing the rate
 * pop-up.
 */
package it.jalbedex.app.domain.usecase.popup.rate

import javax.inject.Inject

class NeedRatePopUpUseCase @Inject constructor(
    private val repository: RatePopUpRepository
) {
    suspend fun execute(): Boolean = repository.needRatePopUp()
}
