/*
 * Presents a flow of update lists as a flow of single optional updates by filtering each list
 * through AbstractUpdateMapCollector.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateMapFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val viewModel: AbstractViewModel
) : Flow<AbstractUpdate?> {
    override suspend fun collect(collector: FlowCollector<AbstractUpdate?>) {
        // Each collect call starts a new collection of the source.
        source.collect(AbstractUpdateMapCollector(collector, viewModel))
    }
}
