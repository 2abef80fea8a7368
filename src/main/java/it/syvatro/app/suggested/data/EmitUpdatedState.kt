/*
 * Suspending action that hands the model a CopyStateWithUpdate reducer, so the given list is
 * stored as the last update.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class EmitUpdatedState(private val model: SuggestedViewModel, private val update: List<AbstractUpdate>) : suspend () -> Unit {
    override suspend fun invoke() {
        model.emit(CopyStateWithUpdate(update))
    }
}
