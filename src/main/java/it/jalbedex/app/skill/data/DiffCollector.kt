package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class DiffCollector(
    private val downstream: FlowCollector<List<AbstractUpdate>>,
    private val viewModel: SkillViewModel,
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Read before lastUpdate is replaced; an empty stored list, even a real one, counts as
        // first.
        val firstEmit = viewModel.state.lastUpdate.isEmpty()
        val diff = AbstractUpdate.getDiff(
            before = viewModel.state.lastUpdate,
            latest = value
        )
        // Stored before forwarding, so the next emission diffs against this one.
        viewModel.emit { it.copy(lastUpdate = value) }
        // The first snapshot only initialises the state, so no diff is forwarded for it
        downstream.emit(if (firstEmit) emptyList() else diff)
    }
}
