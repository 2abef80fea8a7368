/*
 * Wraps a flow of update lists, and each collection routes every source value through a new
 * MappingCollector before the downstream collector receives it.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(private val flow: Flow<List<AbstractUpdate>>, private val model: SuggestedViewModel) : Flow<List<AbstractUpdate>> {

    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        flow.collect(MappingCollector(collector, model))
    }
}
