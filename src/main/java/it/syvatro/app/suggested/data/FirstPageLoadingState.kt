/*
 * Reducer that sets firstPage to a new LazyData.Loading value and leaves the most-searched
 * abstracts as they are.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.datatype.LazyData

internal class FirstPageLoadingState: suspend(SuggestedState) -> SuggestedState {
    override suspend fun invoke(state: SuggestedState): SuggestedState {
        return state.copy(firstPage = LazyData.Loading())
    }
}
