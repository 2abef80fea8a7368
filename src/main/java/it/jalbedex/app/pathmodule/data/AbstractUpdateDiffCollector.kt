/*
 * For each incoming list, computes its diff against the stored lastUpdate, stores the new list
 * through AbstractUpdateReducer and passes the diff downstream.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateDiffCollector(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val model: PathModuleViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        // Read before model.emit so that the check sees the state from before this list was
        // stored.
        val isFirstEmit = model.state.lastUpdate.isEmpty()
        val diff = AbstractUpdate.getDiff(model.state.lastUpdate, value)
        model.emit(AbstractUpdateReducer(value)::invoke)
        // The first emission only records the baseline, so no changes are forwarded
        collector.emit(if (isFirstEmit) emptyList() else diff)
    }

}
