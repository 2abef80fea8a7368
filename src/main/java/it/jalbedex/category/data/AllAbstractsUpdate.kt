package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Of the lists, only abstractsAll changes; firstPage is set loaded after every
 * page.
 */
suspend fun CategoryViewModel.allAbstractsState(
    state: CategoryState,
    abstractsAll: PagedList<Abstract>,
) =
    state.copy(
        abstractsAll = updateAbstractsWithPagedList(abstractsAll, HorizontalList.CategoryAll),
        firstPage = Unit.toData(),
    )
