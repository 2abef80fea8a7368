/*
 * Builds the state that follows the first load: firstPage becomes data, and each list's page 0 is
 * merged in through updateAbstractsWithPagedList with its matching HorizontalList.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

internal fun CategoryViewModel.firstPageState(
    state: CategoryState,
    abstractsNews: PagedList<Abstract>,
    abstractsMostPopular: PagedList<Abstract>,
    abstractsAll: PagedList<Abstract>,
) : CategoryState {
    // Setting firstPage to data here replaces the Loading value that loading() stored before the
    // fetch.
    return state.copy(
        firstPage = Unit.toData(),
        abstractsNews = updateAbstractsWithPagedList(abstractsNews, HorizontalList.CategoryNews),
        abstractsMostPopular = updateAbstractsWithPagedList(
            abstractsMostPopular,
            HorizontalList.CategoryMostPopular
        ),
        abstractsAll = updateAbstractsWithPagedList(abstractsAll, HorizontalList.CategoryAll),
    )
}
