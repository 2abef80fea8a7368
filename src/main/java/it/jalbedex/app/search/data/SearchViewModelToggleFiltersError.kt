package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.filter.Filters

/**
 * ViewModel method which shows error element instead of filters
 */
internal class SearchViewModelToggleFiltersError(private val error: LazyData.Error<Filters>) {
    /**
     * Any loaded filters are replaced by this error value.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(filters = error)
}
