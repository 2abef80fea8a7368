package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Filters

/**
 * Filters are stored as loaded data, replacing any loading or error value; orderBy changes in the
 * same copy.
 */
internal class SearchViewModelSaveFiltersUpdate(
    private val filters: Filters,
    private val orderBy: OrderBy,
) : suspend (SearchState) -> SearchState {
    // Saving filters also closes the filter view and clears the pending filter log flags.
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(
            filters = filters.toData(),
            orderBy = orderBy,
            showFilters = false,
            logFilters = false,
            logFiltersEmpty = false,
        )
}
