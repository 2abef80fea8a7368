/*
 * Reducer that sets logFiltersEmpty, which SearchViewModelSaveFiltersUpdate resets to false.
 */
package it.jalbedex.app.search.data

internal class SearchViewModelLogFiltersUpdate2 : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(logFiltersEmpty = true)
}
