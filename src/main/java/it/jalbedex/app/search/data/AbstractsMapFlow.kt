/*
 * Wraps a source flow so that every collection runs through a new AbstractsMapCollector, which
 * records each list in the model and passes diffs downstream.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractsMapFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val model: SearchViewModel
): Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) =
        source.collect(collector = AbstractsMapCollector(downstream = collector, model = model))
}
