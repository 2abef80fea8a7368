/*
 * Forwards each non-empty list of abstract updates to model.updateAbstract, so an empty list
 * triggers no update at all.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class AbstractUpdateCollector(
    private val model: PathModuleViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) {
            model.updateAbstract(value)
        }
    }

}
