/*
 * Wraps an upstream flow so that each list it emits goes through AbstractUpdateDiffCollector. That
 * collector stores the list as lastUpdate and emits only the diff downstream.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateDiffFlow(
    private val upstream: Flow<List<AbstractUpdate>>,
    private val viewModel: PathViewModel,
) : Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        upstream.collect(collector = AbstractUpdateDiffCollector(collector, viewModel))
    }
}
