/*
 * Marks the update detail as loading and leaves the rest of the state unchanged.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData

internal class TheUpdateLoadingUpdate {
    suspend operator fun invoke(state: SearchState): SearchState {
        return state.copy(theUpdateDetail = LazyData.Loading())
    }
}
