/*
 * Wraps a flow of abstract update snapshots. Each snapshot becomes its diff against the previous
 * one, which is kept in the view model state as lastAbstractUpdate.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdatesMapFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val viewModel: LibraryViewModel
) :
    Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        source.collect(object : FlowCollector<List<AbstractUpdate>> {
            override suspend fun emit(value: List<AbstractUpdate>) {
                // This must be read before the state write below, which replaces the snapshot.
                // After an empty snapshot, the next one counts as the first again, so a three-item
                // snapshot then forwards an empty list.
                val wasEmpty = viewModel.state.lastAbstractUpdate.isEmpty()
                val diff = AbstractUpdate.getDiff(viewModel.state.lastAbstractUpdate, value)
                viewModel.emit { it.copy(lastAbstractUpdate = value) }
                // The first snapshot has nothing to diff against, so no changes are forwarded
                collector.emit(if (wasEmpty) emptyList() else diff)
            }
        })
    }
}
