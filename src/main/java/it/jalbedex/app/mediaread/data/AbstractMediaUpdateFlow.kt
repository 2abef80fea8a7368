/*
 * Turns each emitted list of abstract updates into the one update whose abstractId matches the
 * read data's abstract, or null when there is none.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractMediaUpdateFlow(private val flow: Flow<List<AbstractUpdate>>, private val data: MediaReadData): Flow<AbstractUpdate?> {
    override suspend fun collect(collector: FlowCollector<AbstractUpdate?>) {
        flow.collect(AbstractMediaUpdateFlowCollector(collector, data))
    }
}
