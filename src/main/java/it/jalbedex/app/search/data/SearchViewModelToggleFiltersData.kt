package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Filters

/**
 * ViewModel method which stores the given filters as loaded data
 */
internal class SearchViewModelToggleFiltersData(private val filters: Filters) {
    /**
     * Overwrites any loading or error filters with these filters as data.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(
        filters = filters.toData()
    )
}
