/*
 * Applies optional abstract updates to the view model, acting as the collector in a
 * Flow<AbstractUpdate?> collection.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateCollector(
    private val viewModel: AbstractViewModel
) : FlowCollector<AbstractUpdate?> {
    /**
     * Forwards every update; a null one is dropped.
     */
    override suspend fun emit(value: AbstractUpdate?) {
        value?.let { viewModel.updateAbstract(it) }
    }
}
