package it.jalbedex.app.search.data

/**
 * All three flags reset together, so no earlier log outcome survives a search.
 */
internal class SearchViewModelSearchUpdate : suspend (SearchState) -> SearchState {
    // A new search clears the pending search log flags.
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(
            logSearch = false,
            logSearchEmpty = false,
            logSearchNotAllowed = false,
        )
}
