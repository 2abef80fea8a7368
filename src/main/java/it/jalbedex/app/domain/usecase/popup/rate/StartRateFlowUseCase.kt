/*
 * Injected use case that passes the caller's Activity to the repository, which starts the rating
 * flow on it.
 */
package it.jalbedex.app.domain.usecase.popup.rate

import android.app.Activity

import javax.inject.Inject

class StartRateFlowUseCase @Inject constructor(
    private val repository: RatePopUpRepository
) {
    suspend operator fun invoke(activity: Activity) = repository.startRateFlow(activity)
}
