/*
 * Builds one Discover category section by pairing an Abstracts horizontal row for the given
 * category with the abstracts loaded for it.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType

/**
 * The same feedback value goes into both the row header and the model request.
 */
suspend fun categoriesAbstracts(
    feedback: CategoryWithFeedback,
    model: DiscoverViewModel,
): Pair<HorizontalList.Category, PagedList<Abstract>> =
    Pair(
        first = HorizontalList.Category(SectionType.Abstracts, feedback),
        second = model.getCategoriesAbstracts(0, feedback),
    )
