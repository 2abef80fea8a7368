/*
 * Feeds every network value into an OnlineProgressCollector; SharedFlow collection never
 * completes, so invoke runs until it is cancelled or the collector throws.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.network.NetworkState

import kotlinx.coroutines.flow.SharedFlow

internal class OnlineProgressTracking(
    private val network: SharedFlow<NetworkState>,
    private val viewModel: JalbeDexViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        network.collect(
            OnlineProgressCollector(viewModel)
        )
    }

}
