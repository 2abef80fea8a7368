package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Of the lists, only abstractsAll changes; pagination is reset to LazyData.unit() after every
 * page.
 */
suspend fun CategoryViewModel.allAbstractsState(
    state: CategoryState,
    abstractsAll: PagedList<Abstract>,
) =
    state.copy(
        abstractsAll = updateAbstractsWithPagedList(abstractsAll, HorizontalList.CategoryAll),
        pagination = LazyData.unit(),
    )
