/*
 * Stops network tracking by delegating to the repository's stopNetworkTracking, and returns
 * nothing.
 */
package it.jalbedex.app.domain.usecase.offline

import javax.inject.Inject

class StopNetworkStateTrackingUseCase @Inject constructor(private val repository: NetworkRepository) {
    suspend operator fun invoke() {
        repository.stopNetworkTracking()
    }
}
