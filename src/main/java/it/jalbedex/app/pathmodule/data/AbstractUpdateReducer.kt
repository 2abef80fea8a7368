/*
 * Returns a copy of PathModuleState whose lastUpdate is the given list, with all other fields
 * unchanged.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

class AbstractUpdateReducer(
    private val update: List<AbstractUpdate>
) {

    suspend operator fun invoke(state: PathModuleState): PathModuleState =
        state.copy(lastUpdate = update)

}
