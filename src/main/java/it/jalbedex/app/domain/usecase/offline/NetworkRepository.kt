/*
 * Abstracts network status through suspending calls: a single state read, a shared state stream,
 * and start and stop operations for tracking.
 */
package it.jalbedex.app.domain.usecase.offline

import it.jalbedex.app.entity.network.NetworkState

import kotlinx.coroutines.flow.SharedFlow

interface NetworkRepository {
    suspend fun getNetworkState(): NetworkState
    suspend fun getNetworkStateFlow(): SharedFlow<NetworkState>
    suspend fun startNetworkStateTracking(): SharedFlow<NetworkState>
    suspend fun stopNetworkTracking()
}
