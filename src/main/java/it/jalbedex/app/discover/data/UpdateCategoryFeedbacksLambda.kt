/*
 * Suspend reducer that returns a copy of the given DiscoverState with its categories map swapped
 * for the one captured at construction, keeping every other field unchanged.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

internal class UpdateCategoryFeedbacksLambda(private val categories: Map<HorizontalList.Category, LazyData<PagedList<Abstract>>>) : suspend (DiscoverState) -> DiscoverState {

    override suspend operator fun invoke(state: DiscoverState): DiscoverState =
        state.copy(
            categories = categories
        )
}
