/*
 * Turns each full list of abstract updates into the changes since the last stored list, stores the
 * new list in view model state and forwards the changes.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class AbstractsDiffCollector<T>(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val model: SectionViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val abstracts = value as List<AbstractUpdate>
        // Both values are read before the state update so they compare against the previous list.
        val wasEmpty = model.state.lastAbstractsUpdate.isEmpty()
        val difference = AbstractUpdate.getDiff(model.state.lastAbstractsUpdate, abstracts)
        model.emit(AbstractsStateUpdate(abstracts))
        // The first update only stores the baseline, so nothing is forwarded
        collector.emit(if (wasEmpty) emptyList() else difference)
    }
}
