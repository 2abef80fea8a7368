package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

/**
 * Gives getDiff both the diff callback and the callback that saves the new list.
 */
internal class MappingCollector(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val model: SuggestedViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        // Maps each incoming update list to its diff against the last stored update
        val list: List<AbstractUpdate> = model.getDiff(
            model.state.lastAbstractUpdate,
            DiffWithLastUpdate(model, value),
            EmitUpdatedState(model, value)
        )
        // Always forwards the result, even if empty; filtering is left downstream.
        collector.emit(list)
    }
}
