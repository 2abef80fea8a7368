/*
 * Collector that hands each non-empty update list to the view model; empty lists are dropped, so
 * the discover list is left untouched.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateCollector(private val viewModel: DiscoverViewModel) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) {
            viewModel.updateDiscoverList(value)
        }
    }
}
