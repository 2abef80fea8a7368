/*
 * Turns a failed most searched page load into an update of the given state.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

internal suspend fun SuggestedViewModel.mostSearchedPageFailed(state: SuggestedState, throwable: Throwable): SuggestedState {
    // The throwable is converted through errorMapper, and the resulting error becomes firstPage
    // while the list is emptied.
    val error = throwable.toError<Unit>(errorMapper)

    return state.copy(
        abstractsMostSearched = LazyData.Empty,
        firstPage = error
    )
}
