/*
 * Reducer that sets the logFilters flag, which SearchViewModelSaveFiltersUpdate resets to false.
 */
package it.jalbedex.app.search.data

internal class SearchViewModelLogFiltersUpdate1 : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(logFilters = true)
}
