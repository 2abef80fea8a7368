/*
 * Passes each list from the source flow through the view model's getDiff, along with the stored
 * lastAbstractUpdate, and emits the result downstream.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateFlow(private val source: Flow<List<AbstractUpdate>>, private val viewModel: JalbeDexViewModel) :
        Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        // The diff lambda reads lastAbstractUpdate when it runs, and the trailing callback stores
        // the new list there.
        source.collect { value ->
            collector.emit(
                    viewModel.getDiff(
                            viewModel.state.lastAbstractUpdate,
                            { AbstractUpdate.getDiff(viewModel.state.lastAbstractUpdate, value) }
                    ) {
                        // Remember the received updates as the last known ones
                        viewModel.emit { state -> state.copy(lastAbstractUpdate = value) }
                    })
        }
    }
}
