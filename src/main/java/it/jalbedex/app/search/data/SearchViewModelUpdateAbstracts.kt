package it.jalbedex.app.search.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * ViewModel method which stores the given abstracts in the state
 *
 * @property abstracts [LazyData]
 */
internal class SearchViewModelUpdateAbstracts(
    private val abstracts: LazyData<PagedList<Abstract>>
) {
    /**
     * Replaces the whole abstracts value; no pages are merged with the previous list here.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(
        abstracts = abstracts
    )
}
