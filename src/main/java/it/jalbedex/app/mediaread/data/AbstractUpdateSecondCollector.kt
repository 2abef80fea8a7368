/*
 * Passes each received abstract update straight to the view model's updateAbstract, with no
 * filtering or change.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateSecondCollector(private val viewModel: MediaReadViewModel): FlowCollector<AbstractUpdate> {
    override suspend fun emit(value: AbstractUpdate) {
        viewModel.updateAbstract(value)
    }
}
