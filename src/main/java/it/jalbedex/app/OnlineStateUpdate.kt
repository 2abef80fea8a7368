/*
 * Reducer that sets the network status to Online on a state copy.
 */
package it.jalbedex.app

internal class OnlineStateUpdate : suspend (JalbeDexState) -> JalbeDexState {
    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(networkStatus = NetworkStatus.Online)
    }

}
