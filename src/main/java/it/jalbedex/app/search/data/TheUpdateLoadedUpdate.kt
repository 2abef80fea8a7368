/*
 * Marks the update detail as loaded by setting theUpdateDetail to Unit data.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.toData

internal class TheUpdateLoadedUpdate {
    suspend operator fun invoke(state: SearchState): SearchState {
        return state.copy(theUpdateDetail = Unit.toData())
    }
}
