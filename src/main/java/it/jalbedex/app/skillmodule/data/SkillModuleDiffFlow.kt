/*
 * Wraps a flow of update lists so that collecting it routes the source through
 * SkillModuleDiffCollector. Downstream collectors then receive diffs against the stored state
 * instead of full lists, and nothing runs until collect is called.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkillModuleDiffFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val viewModel: SkillModuleViewModel
) : Flow<List<AbstractUpdate>> {

    override suspend fun collect(
        collector: FlowCollector<List<AbstractUpdate>>
    ) {
        source.collect(
            collector = SkillModuleDiffCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }

}
