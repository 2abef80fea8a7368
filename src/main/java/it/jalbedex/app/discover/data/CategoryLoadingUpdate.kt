/*
 * Replaces the discover state's categories with a map supplied at construction, used for the
 * loading phase.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

class CategoryLoadingUpdate(
    private val loading: Map<HorizontalList.Category, LazyData<PagedList<Abstract>>>,
) {
    /**
     * The passed map becomes the whole new categories value, so nothing from the old one carries
     * over.
     */
    operator fun invoke(state: DiscoverState) = state.copy(
        categories = loading
    )
}
