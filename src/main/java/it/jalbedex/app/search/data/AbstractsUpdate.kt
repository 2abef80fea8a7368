/*
 * State transformer that replaces the stored last abstracts list with the given one, keeping other
 * fields.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

class AbstractsUpdate(
    private val update: List<AbstractUpdate>
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState = state.copy(lastAbstractsUpdate = update)
}
