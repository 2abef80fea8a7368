package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractsMapCollector(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val model: CategoryListViewModel
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Both reads must come before model.emit, which stores value as lastAbstractsUpdate, so
        // the diff is taken against the previous list.
        val isEmpty = model.state.lastAbstractsUpdate.isEmpty()
        val diffs =
            AbstractUpdate.getDiff(model.state.lastAbstractsUpdate, value)

        // Store the full list, then forward only the changes; the first update forwards nothing.
        model.emit(UpdateAbstractsState(value))
        collector.emit(if (isEmpty) emptyList() else diffs)
    }
}
