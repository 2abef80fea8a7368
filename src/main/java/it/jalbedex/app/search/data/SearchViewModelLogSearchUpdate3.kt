/*
 * Reducer that sets logSearchNotAllowed, which a new search through SearchViewModelSearchUpdate
 * clears.
 */
package it.jalbedex.app.search.data

internal class SearchViewModelLogSearchUpdate3 : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(logSearchNotAllowed = true)
}
