/*
 * Builds the next CategoryState when a page of the all-abstracts list arrives, replacing only
 * abstractsAll and setting firstPage to Unit passed through toData.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

suspend fun CategoryViewModel.allAbstractsRefreshState(
    state: CategoryState,
    abstractsAll: PagedList<Abstract>,
) =
    state.copy(
        abstractsAll = updateAbstractsWithPagedList(abstractsAll, HorizontalList.CategoryAll),
        firstPage = Unit.toData(),
    )
