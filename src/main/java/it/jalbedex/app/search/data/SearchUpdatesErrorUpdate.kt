/*
 * Builds the state after a failed updates fetch, turning the throwable into an error with the view
 * model's errorMapper.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

internal class SearchUpdatesErrorUpdate(
    private val page: Int,
    private val throwable: Throwable,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke(state: SearchState): SearchState {
        // A failed first page empties the list and puts the error in updatesFirstPage, while a
        // later page keeps the loaded updates and marks them errored.
        if (page == 0) {
            val updatesRequest = throwable.toError<Unit>(viewModel.errorMapper)
            return state.copy(
                updates = LazyData.Empty,
                updatesFirstPage = updatesRequest
            )
        } else {
            return state.copy(
                updates = state.updates.toError(
                    viewModel.errorMapper,
                    throwable
                )
            )
        }
    }
}
