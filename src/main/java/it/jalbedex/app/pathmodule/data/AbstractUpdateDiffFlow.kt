/*
 * Wraps a flow of abstract update lists so that its collectors receive diffs instead, by
 * collecting source through an AbstractUpdateDiffCollector bound to model.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateDiffFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val model: PathModuleViewModel
) : Flow<List<AbstractUpdate>> {

    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) =
        source.collect(
            AbstractUpdateDiffCollector(collector, model)
        )

}
