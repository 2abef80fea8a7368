/*
 * Reducer that returns a copy of the state with lastAbstractUpdate replaced by the given update
 * list.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class CopyStateWithUpdate(private val update: List<AbstractUpdate>) : suspend (SuggestedState) -> SuggestedState {
    override suspend fun invoke(state: SuggestedState): SuggestedState = state.copy(lastAbstractUpdate = update)
}
