/*
 * Passes abstract-update diffs to the view model, skipping empty lists such as the one
 * AbstractsFlow sends for its first update.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractsCollector(private val model: CategoryViewModel) :
    FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) {
            model.updateAbstracts(value)
        }
    }
}
