package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

class DiffCollector(
    private val downstream: FlowCollector<List<AbstractUpdate>>,
    private val viewModel: DiscoverViewModel
) : FlowCollector<List<AbstractUpdate>> {

    // Diffs the incoming updates against the last ones kept in the state and forwards the result.
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Read the previous updates first, because the callback passed below replaces
        // lastAbstractUpdate with this batch.
        val list = viewModel.state.lastAbstractUpdate
        viewModel.getDiff(
            list, AbstractUpdateDiffFunction(viewModel, value),
            { viewModel.emit { it.copy(lastAbstractUpdate = value) } }
        ).let { downstream.emit(it) }
    }
}
