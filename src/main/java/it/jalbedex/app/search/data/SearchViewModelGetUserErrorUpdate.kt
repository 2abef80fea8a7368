/*
 * Reducer for a failed user load that converts the throwable into an error value with the view
 * model's errorMapper.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.data.error.toError

internal class SearchViewModelGetUserErrorUpdate(
    private val throwable: Throwable,
    private val viewModel: SearchViewModel,
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(user = throwable.toError(viewModel.errorMapper))
}
