package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Of the lists, only abstractsNews changes; firstPage is set loaded after every
 * page.
 */
suspend fun CategoryViewModel.newsState(
    state: CategoryState,
    abstractsNews: PagedList<Abstract>,
) =
    state.copy(
        abstractsNews = updateAbstractsWithPagedList(abstractsNews, HorizontalList.CategoryNews),
        firstPage = Unit.toData(),
    )
