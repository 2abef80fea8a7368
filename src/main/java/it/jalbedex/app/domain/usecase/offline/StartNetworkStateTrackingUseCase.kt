/*
 * Starts network state tracking through the repository and hands back the SharedFlow that call
 * returns, adding no logic of its own.
 */
package it.jalbedex.app.domain.usecase.offline

import it.jalbedex.app.entity.network.NetworkState

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow

class StartNetworkStateTrackingUseCase @Inject constructor(private val repository: NetworkRepository) {
    suspend operator fun invoke(): SharedFlow<NetworkState> {
        return repository.startNetworkStateTracking()
    }
}
