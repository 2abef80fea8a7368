/*
 * Wraps an abstract update flow so each collection goes through AbstractsMapCollector, which
 * stores the full list in the view model and hands only diffs downstream.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractsMappedFlow(
    private val flow: Flow<List<AbstractUpdate>>,
    private val model: CategoryListViewModel
) : Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        flow.collect(AbstractsMapCollector(collector, model))
    }
}
