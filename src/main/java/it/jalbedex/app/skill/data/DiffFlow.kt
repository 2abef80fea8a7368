/*
 * Wraps an upstream flow of update lists. Collecting it passes every list through a DiffCollector,
 * which diffs it against the view model's stored lastUpdate.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiffFlow(
    private val upstream: Flow<List<AbstractUpdate>>,
    private val viewModel: SkillViewModel,
) : Flow<List<AbstractUpdate>> {
    override suspend fun collect(
        collector: FlowCollector<List<AbstractUpdate>>
    ) = upstream.collect(DiffCollector(downstream = collector, viewModel))
}
