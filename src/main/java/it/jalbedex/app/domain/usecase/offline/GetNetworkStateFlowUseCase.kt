/*
 * Exposes the repository's shared stream of network states, passing the call straight to
 * getNetworkStateFlow without adding any logic of its own.
 */
package it.jalbedex.app.domain.usecase.offline

import it.jalbedex.app.entity.network.NetworkState

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow

class GetNetworkStateFlowUseCase @Inject constructor(private val repository: NetworkRepository) {
    suspend operator fun invoke(): SharedFlow<NetworkState> {
        return repository.getNetworkStateFlow()
    }
}
