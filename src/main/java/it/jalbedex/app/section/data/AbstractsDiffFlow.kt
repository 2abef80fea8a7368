/*
 * Wraps an abstracts flow so every collection runs through a diff collector, and downstream
 * collectors receive only the changes since the stored list.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractsDiffFlow(
    private val flow: Flow<List<AbstractUpdate>>,
    private val model: SectionViewModel
) : Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        flow.collect(AbstractsDiffCollector(collector, model))
    }
}
