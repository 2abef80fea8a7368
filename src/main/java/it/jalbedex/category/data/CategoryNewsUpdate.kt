package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Of the lists, only abstractsNews changes; pagination is reset to LazyData.unit() after every
 * page.
 */
suspend fun CategoryViewModel.newsState(
    state: CategoryState,
    abstractsNews: PagedList<Abstract>,
) =
    state.copy(
        abstractsNews = updateAbstractsWithPagedList(abstractsNews, HorizontalList.CategoryNews),
        pagination = LazyData.unit(),
    )
