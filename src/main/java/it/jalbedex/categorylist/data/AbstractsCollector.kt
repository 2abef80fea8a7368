/*
 * Passes each non-empty list of abstract updates to the view model's updateAbstracts; empty lists,
 * such as those sent when no earlier list was stored, are dropped.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractsCollector(private val model: CategoryListViewModel) :
    FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) model.updateAbstracts(value)
    }
}
