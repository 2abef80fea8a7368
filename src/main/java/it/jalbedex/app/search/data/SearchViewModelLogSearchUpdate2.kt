/*
 * Reducer that sets logSearchEmpty, which a new search through SearchViewModelSearchUpdate clears.
 */
package it.jalbedex.app.search.data

internal class SearchViewModelLogSearchUpdate2 : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(logSearchEmpty = true)
}
