/*
 * Wraps an upstream flow of abstract lists: it stores each full list in the view model state and
 * passes downstream only what changed since the previous list.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractsFlow(
    private val upstream: Flow<List<AbstractUpdate>>,
    private val model: CategoryViewModel
) : Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) = upstream.collect {
        // This check must run before the emit below overwrites the stored list.
        val wasEmpty = model.state.lastAbstractsUpdate.isEmpty()
        val diff = AbstractUpdate.getDiff(model.state.lastAbstractsUpdate, it)
        model.emit { copy(lastAbstractsUpdate = it) }
        // The first update only initialises the stored list, so no diff is passed on
        collector.emit(if (wasEmpty) listOf() else diff)
    }
}
