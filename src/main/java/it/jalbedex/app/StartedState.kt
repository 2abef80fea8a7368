/*
 * Reducer that marks the state as started on a copy.
 */
package it.jalbedex.app

internal class StartedState : suspend (JalbeDexState) -> JalbeDexState {

    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(
            isStarted = true
        )
    }

}
