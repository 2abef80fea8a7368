package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.media.Media

import kotlinx.coroutines.flow.FlowCollector

/** Emits the update for the book's abstract, or null when the list has none. */
class BookMediaUpdateFlowCollector(private val collector: FlowCollector<AbstractUpdate?>, private val data: MediaReadData): FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Throws ClassCastException unless the media is a book; the check runs on each list.
        val abstract = (data.media as Media.BookMedia).abstract
        // Matches on the book's abstract id; with duplicates the first one wins.
        val gamificationUpdate = value.firstOrNull { it.abstractId == abstract.id }

        collector.emit(gamificationUpdate)
    }
}
