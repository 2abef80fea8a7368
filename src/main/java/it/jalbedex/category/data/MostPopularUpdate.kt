package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Of the lists, only abstractsMostPopular changes; pagination is reset to LazyData.unit() after
 * every page.
 */
suspend fun CategoryViewModel.mostPopularState(
    state: CategoryState,
    abstractsMostPopular: PagedList<Abstract>,
) =
    state.copy(
        abstractsMostPopular = updateAbstractsWithPagedList(abstractsMostPopular, HorizontalList.CategoryMostPopular),
        pagination = LazyData.unit(),
    )
