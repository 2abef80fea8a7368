package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * ViewModel method which shows the filter loading
 */
internal class SearchViewModelToggleFiltersLoading {
    /**
     * Any earlier filters data or error is dropped while loading.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(filters = LazyData.Loading())
}
