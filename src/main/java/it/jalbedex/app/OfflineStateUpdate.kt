/*
 * Reducer that sets the network status to offline, carrying whether a user is logged in.
 */
package it.jalbedex.app

internal class OfflineStateUpdate(
    private val isLogged: Boolean
) : suspend (JalbeDexState) -> JalbeDexState {

    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(
            networkStatus = NetworkStatus.Offline(isLogged)
        )
    }

}
