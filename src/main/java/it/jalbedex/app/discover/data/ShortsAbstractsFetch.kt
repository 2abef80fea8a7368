/*
 * Fetches abstracts for a DailyShorts' books through getAbstractsUseCase.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.shorts.DailyShorts

class ShortsAbstractsFetch(
    private val model: DiscoverViewModel,
    private val shorts: DailyShorts,
) {
    suspend operator fun invoke() = with(model) {
        // Single request: page 0, 10 items, ids from shorts.books, in Order.Discover.
        getAbstractsUseCase(
            page = 0,
            pageItemsCount = 10,
            ids = shorts.books,
            order = Order.Discover,
        )
    }
}
