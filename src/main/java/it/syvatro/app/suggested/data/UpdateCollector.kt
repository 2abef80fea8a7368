/*
 * Terminal collector that passes each update list it receives to the model's
 * updateMostSearchedList.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateCollector(private val model: SuggestedViewModel) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // Empty lists are skipped, so updateMostSearchedList is only called with at least one
        // update.
        if (value.isNotEmpty()) model.updateMostSearchedList(value)
    }
}
