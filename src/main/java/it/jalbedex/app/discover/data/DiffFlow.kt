/*
 * Flow wrapper that routes every source emission through DiffCollector, so collectors receive the
 * diff against the view model's last updates instead of raw lists.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiffFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val viewModel: DiscoverViewModel
) : Flow<List<AbstractUpdate>> {

    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        source.collect(DiffCollector(collector, viewModel))
    }
}
