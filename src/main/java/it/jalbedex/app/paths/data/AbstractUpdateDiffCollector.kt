package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateDiffCollector(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val viewModel: PathViewModel,
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // With no previous updates there is nothing to diff against, so an empty list is passed on
        val nullable = viewModel.state.lastUpdate.isEmpty()
        // Taken before lastUpdate is replaced, so it compares against the previous list.
        val listOfDiffs: List<AbstractUpdate> = AbstractUpdate.getDiff(viewModel.state.lastUpdate, value)
        // Stored before emitting downstream, so the next list diffs against this one.
        viewModel.emit { it.copy(lastUpdate = value) }
        val list: List<AbstractUpdate> = if (nullable) listOf() else listOfDiffs
        collector.emit(value = list)
    }
}
