/*
 * Passes only the first element of each non-empty list to the view model's updateAbstract; empty
 * lists are dropped.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateCollector(private val viewModel: JalbeDexViewModel) :
        FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) viewModel.updateAbstract(value.firstOrNull())
    }
}
