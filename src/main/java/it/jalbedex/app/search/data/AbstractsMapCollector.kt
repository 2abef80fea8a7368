/*
 * Stands between a source flow and a downstream collector: it stores each incoming abstracts list
 * in the view model state and forwards only its difference from the previously stored list.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class AbstractsMapCollector(
    private val downstream: FlowCollector<List<AbstractUpdate>>,
    private val model: SearchViewModel
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        value.also {
            val firstEmit = model.state.lastAbstractsUpdate.isEmpty()
            val diff = AbstractUpdate.getDiff(old = model.state.lastAbstractsUpdate, new = it)
            // Both reads of lastAbstractsUpdate come before this emit stores the new list, so they
            // see the previous one.
            model.emit(update = AbstractsUpdate(update = it))
            // the first emission only stores the state and forwards no changes
            downstream.emit(if (firstEmit) emptyList() else diff)
        }
    }
}
