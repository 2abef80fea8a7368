/*
 * Replaces the discover state's categories with a map supplied at construction, used for the error
 * phase.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

class CategoryErrorUpdate(
    private val error: Map<HorizontalList.Category, LazyData<PagedList<Abstract>>>,
) {
    /**
     * No merge happens, so any category missing from the stored map drops out of the state.
     */
    operator fun invoke(state: DiscoverState) = state.copy(
        categories = error
    )
}
