/*
 * Builds a new CategoryState through copy, replacing all three abstract lists (all, most popular,
 * news) in a single step.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

suspend fun CategoryState.withAbstracts(
    abstractsAll: LazyData<PagedList<Abstract>>,
    abstractsMostPopular: LazyData<PagedList<Abstract>>,
    abstractsNews: LazyData<PagedList<Abstract>>
) = copy(
    abstractsAll = abstractsAll,
    abstractsMostPopular = abstractsMostPopular,
    abstractsNews = abstractsNews
)
