/*
 * State reducer that replaces the stored abstracts baseline with a new list and leaves other
 * fields unchanged.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class AbstractsStateUpdate(
    private val update: List<AbstractUpdate>
) : suspend (SectionState) -> SectionState {
    override suspend fun invoke(state: SectionState): SectionState {
        return state.copy(lastAbstractsUpdate = update)
    }
}
