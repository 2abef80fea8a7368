/*
 * Passes each non-empty list of abstract updates from the mapped flow to the view model.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class AbstractsCollector(
    private val model: SearchViewModel
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Empty lists are dropped, including the first emission from AbstractsMapCollector.
        if (value.isNotEmpty())
            model.updateAbstracts(value)
    }
}
