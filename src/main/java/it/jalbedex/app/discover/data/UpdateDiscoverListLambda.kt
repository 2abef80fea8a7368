/*
 * Suspend reducer that writes all of the discover screen's list data into a DiscoverState in one
 * copy, leaving the remaining fields as they were.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

internal class UpdateDiscoverListLambda(
    private val freeBook: List<Abstract>,
    private val promotedList: List<Abstract>,
    private val continueWith: LazyData<PagedList<Abstract>>,
    private val mostViewed: LazyData<PagedList<Abstract>>,
    private val recommended: LazyData<PagedList<Abstract>>,
    private val categories: Map<HorizontalList.Category, LazyData<PagedList<Abstract>>>
) : suspend (DiscoverState) -> DiscoverState {

    /**
     * Names differ from state to constructor: promotedList lands in newsList and recommended in
     * suggested, and the categories map replaces the old one whole, with no merge.
     */
    override suspend operator fun invoke(state: DiscoverState): DiscoverState =
        state.copy(
            freeBook = freeBook,
            newsList = promotedList,
            continueWith = continueWith,
            mostViewed = mostViewed,
            suggested = recommended,
            categories = categories
        )
}
