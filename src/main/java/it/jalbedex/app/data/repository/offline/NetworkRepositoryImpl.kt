/*
 * Turns connectivity changes from ReactiveNetwork into Online or Offline states on one shared
 * flow. Starting tracking replaces any running collector with a new GlobalScope job that re-checks
 * reachability after each change, and stopping cancels that job. getNetworkState does a single
 * check on the IO dispatcher instead.
 */
package it.jalbedex.app.data.repository.offline

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.offline.NetworkRepository
import it.jalbedex.app.entity.network.NetworkState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import ru.talvetro.reactivenetwork.ReactiveNetwork

@Singleton
class NetworkRepositoryImpl @Inject constructor(private val reactiveNetwork: ReactiveNetwork) :
    NetworkRepository {
    private var networkJob: Job? = null
    /**
     * A default MutableSharedFlow has no replay or buffer, so states emitted while nobody collects
     * are lost, and emit waits for current collectors.
     */
    private val networkFlow = MutableSharedFlow<NetworkState>()

    override suspend fun startNetworkStateTracking(): SharedFlow<NetworkState> {
        // Cancelling first stops repeated starts from leaving two collectors that emit into the
        // same flow.
        networkJob?.cancel()
        // GlobalScope ties the job to no caller's lifetime; only stopNetworkTracking or another
        // start cancels it.
        networkJob  = launchSafe(GlobalScope) {
            reactiveNetwork
                .observeInternetConnectivity()
                .map {
                    // re-check actual internet reachability on every connectivity change
                    reactiveNetwork
                        .checkInternetConnectivity()
                }
                .collect {
                    when (it) {
                        true -> {
                            networkFlow.emit(NetworkState.Online)
                        }

                        false -> {
                            networkFlow.emit(NetworkState.Offline)
                        }
                    }
                }
        }
        return getNetworkStateFlow()
    }

    override suspend fun stopNetworkTracking() {
        networkJob?.cancel()
        networkJob = null
    }

    override suspend fun getNetworkStateFlow() = networkFlow

    override suspend fun getNetworkState() = withContext(Dispatchers.IO) {
        when (reactiveNetwork.checkInternetConnectivity()) {
            true -> NetworkState.Online
            false -> NetworkState.Offline
        }
    }

}
