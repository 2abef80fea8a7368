package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

class LoadingSectionsReset {
    /**
     * Puts every section back to loading and drops the quote, so a refresh starts over. Paged
     * sections carry an empty PagedList while loading, and other state fields are kept.
     */
    suspend operator fun invoke(state: DiscoverState) = state.copy(
        loadingQuote = LazyData.Loading(),
        loadingCollections = LazyData.Loading(),
        loadingAbstractCollections = LazyData.Loading(PagedList.empty()),
        loadingAbstractsAroundQuote = LazyData.Loading(),
        loadingCategoryFeatured = LazyData.Loading(),
        loadingAbstractsAroundCategoryFeatured = LazyData.Loading(PagedList.empty()),
        loadingDailyShortsAbstracts = LazyData.Loading(),
        loadingArticles = LazyData.Loading(PagedList.empty()),
        loadingPastInterests = LazyData.Loading(),
        loadingAbstractsAroundPastInterests = LazyData.Loading(),
        loadingBookAbstracts = LazyData.Loading(),
        loadingPodcastAbstracts = LazyData.Loading(),
        quote = null,
        popupLoadingCollection = LazyData.Loading(),
    )
}
