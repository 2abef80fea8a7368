/*
 * Marks the abstracts list as loading and fetches the requested page. It then merges that page
 * into the list and marks the first page as loaded.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.datatype.toData

internal suspend fun CategoryListViewModel.loadCategoryPage(page: Int) {
    emit {
        copy(abstractsAll = abstractsAll.toLoading())
    }

    val abstract = getAbstractsAll(page)

    emit {
        copy(
            abstractsAll = updateAbstractsWithPagedList(abstract),
            firstPage = Unit.toData()
        )
    }
}
