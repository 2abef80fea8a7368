/*
 * Passes each non-empty list of abstract updates to the view model's updateAbstract, and drops
 * empty lists without calling it.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateCollector(private val viewModel: PathViewModel) :
    FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) viewModel.updateAbstract(value)
    }
}
