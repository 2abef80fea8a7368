/*
 * Forwards every abstract update it receives to the view model's updateAbstract, adding nothing of
 * its own.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateFirstCollector(private val viewModel: MediaReadViewModel): FlowCollector<AbstractUpdate> {
    override suspend fun emit(value: AbstractUpdate) {

        viewModel.updateAbstract(value)
    }
}
