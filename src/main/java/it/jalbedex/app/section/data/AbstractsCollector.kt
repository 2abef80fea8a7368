/*
 * Forwards each non-empty list of abstract updates to the view model, so an empty list, such as
 * the one sent for a diff baseline, is dropped.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractsCollector<T>(
    private val model: SectionViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val abstracts = value as List<AbstractUpdate>
        if (abstracts.isNotEmpty()) {
            model.updateAbstracts(abstracts)
        }
    }
}
