/*
 * Reducer that sets logSearch, which SearchViewModelSearchUpdate resets to false.
 */
package it.jalbedex.app.search.data

internal class SearchViewModelLogSearchUpdate1 : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(logSearch = true)
}
