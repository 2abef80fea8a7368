/*
 * Turns each network value into view model updates: offline records whether a token exists, while
 * online sets the online status and then sends deferred events.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.network.NetworkState

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector(
    private val viewModel: JalbeDexViewModel
) : FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        when (value) {
            NetworkState.Offline -> {
                // Logged in means the token use case returned any non-null value.
                val isLogged = viewModel.getUserTokenUseCase.execute() != null
                viewModel.emit(OfflineStateUpdate(isLogged))
            }
            NetworkState.Online -> {
                viewModel.emit(OnlineStateUpdate())
                viewModel.sendDeferredEvents()
            }
        }
    }

}
