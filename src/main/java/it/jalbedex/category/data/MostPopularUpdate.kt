package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Of the lists, only abstractsMostPopular changes; firstPage is set loaded after
 * every page.
 */
suspend fun CategoryViewModel.mostPopularState(
    state: CategoryState,
    abstractsMostPopular: PagedList<Abstract>,
) =
    state.copy(
        abstractsMostPopular = updateAbstractsWithPagedList(abstractsMostPopular, HorizontalList.CategoryMostPopular),
        firstPage = Unit.toData(),
    )
