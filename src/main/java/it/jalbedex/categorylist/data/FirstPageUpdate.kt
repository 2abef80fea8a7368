/*
 * Reducer for a successful first-page load: the view model folds the fetched page into the
 * abstracts, and the first page is marked loaded.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

class FirstPageUpdate(
    private val viewModel: CategoryListViewModel,
    private val abstractsAll: PagedList<Abstract>
) : suspend (CategoryListState) -> CategoryListState {

    override suspend fun invoke(state: CategoryListState): CategoryListState {
        // Unit data only signals completion, because the list itself lives in abstractsAll.
        return state.copy(
            abstractsAll = viewModel.updateAbstractsWithPagedList(abstractsAll),
            firstPage = Unit.toData()
        )
    }
}
