/*
 * Builds a copy of a DiscoverState with the given category abstracts and the awaited quote,
 * leaving other fields unchanged.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote
import kotlinx.coroutines.Deferred

class DiscoverStateWithQuote(
    private val categoriesAbstracts: Map<HorizontalList.Category, LazyData.Data<PagedList<Abstract>>>,
    private val quote: Deferred<Quote>,
) {
    /**
     * Suspends until the quote completes; if the quote failed, await rethrows its exception here.
     */
    suspend operator fun invoke(state: DiscoverState) = state.copy(
        categories = categoriesAbstracts,
        quote = quote.await(),
    )
}
