/*
 * Returns a copy of a DiscoverState with its content sections put back into loading.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

class LoadingSectionsReset {
    /**
     * Paged sections (continueWith, series, articles) load with an empty PagedList and the rest
     * with no argument; quote is nulled, and fields not named here, such as categories, keep their
     * values.
     */
    suspend operator fun invoke(state: DiscoverState) = state.copy(
        sections = LazyData.Loading(),
        podcast = LazyData.Loading(),
        continueWith = LazyData.Loading(PagedList.empty()),
        mostViewed = LazyData.Loading(),
        suggested = LazyData.Loading(),
        series = LazyData.Loading(PagedList.empty()),
        abstractsDailyShorts = LazyData.Loading(),
        articles = LazyData.Loading(PagedList.empty()),
        skillsWithFeedback = LazyData.Loading(),
        dailyShorts = LazyData.Loading(),
        levelsSkill = LazyData.Loading(),
        update = LazyData.Loading(),
        quote = null,
        categoriesList = LazyData.Loading(),
    )
}
