/*
 * Diffs each incoming update list against the last one stored in state. It then stores the new
 * list and forwards only the diff downstream.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

class SkillModuleDiffCollector(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val viewModel: SkillModuleViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        val prevList = viewModel.state.lastUpdate
        // An empty stored list counts as first, so an earlier empty emission also yields no diff.
        val isFirst = prevList.isEmpty()
        val diff = AbstractUpdate.getDiff(viewModel.state.lastUpdate, value)
        // State is written before the downstream emit, so the next list is diffed against this
        // one.
        viewModel.emit(SkillModuleUpdateState(value))
        // the first list only sets the baseline, so nothing is forwarded as changed
        collector.emit(if (isFirst) emptyList() else diff)
    }

}
