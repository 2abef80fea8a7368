/*
 * Defers diffing a captured update list against the model's last stored abstract update until
 * invoked.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class AbstractUpdateDiffFunction(
    private val model: DiscoverViewModel,
    private val update: List<AbstractUpdate>,
) : () -> List<AbstractUpdate> {
    override fun invoke(): List<AbstractUpdate> {
        // Reads model state on each call, not at construction.
        return AbstractUpdate.getDiff(model.state.lastAbstractUpdate, update)
    }
}
