/*
 * Returns a single NetworkState rather than a stream, delegating the call straight to the
 * repository.
 */
package it.jalbedex.app.domain.usecase.offline

import it.jalbedex.app.entity.network.NetworkState

import javax.inject.Inject

class GetNetworkStateUseCase @Inject constructor(private val repository: NetworkRepository) {
    suspend operator fun invoke(): NetworkState {
        return repository.getNetworkState()
    }
}
