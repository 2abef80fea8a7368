/*
 * Collector that sends offline progress through the view model on every Online value, repeats
 * included, and ignores any other value.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.network.NetworkState

import kotlinx.coroutines.flow.FlowCollector

internal class OnlineProgressCollector(
    private val viewModel: JalbeDexViewModel
) : FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        if (value == NetworkState.Online)
            viewModel.sendOfflineProgressUseCase()
    }
}
