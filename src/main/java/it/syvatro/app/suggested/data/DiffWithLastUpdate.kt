/*
 * Each call diffs the model's currently stored lastAbstractUpdate against the given list via
 * AbstractUpdate.getDiff, reading state at call time rather than construction time.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class DiffWithLastUpdate(private val model: SuggestedViewModel, private val update: List<AbstractUpdate>) : () -> List<AbstractUpdate> {
    override fun invoke(): List<AbstractUpdate> = AbstractUpdate.getDiff(model.state.lastAbstractUpdate, update)
}
