package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.media.Media

import kotlinx.coroutines.flow.FlowCollector

/** Emits the update for the current abstract, or null when the list has none. */
class AbstractMediaUpdateFlowCollector(private val collector: FlowCollector<AbstractUpdate?>, private val data: MediaReadData): FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Throws ClassCastException unless the media is an abstract; the check runs on each list,
        // not at construction.
        val abstract = (data.media as Media.AbstractMedia).abstractDetail
        // If several updates share the id, the first one wins.
        val gamificationUpdate = value.firstOrNull { it.abstractId == abstract.id }

        collector.emit(gamificationUpdate)
    }
}
