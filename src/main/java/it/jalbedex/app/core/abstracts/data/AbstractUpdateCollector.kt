package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateCollector(
    private val viewModel: AbstractViewModel
) : FlowCollector<AbstractUpdate?> {
    /**
     * Forwards every value, null included, so a missing update also reaches updateAbstract.
     */
    override suspend fun emit(value: AbstractUpdate?) {
        viewModel.updateAbstract(value)
    }
}
