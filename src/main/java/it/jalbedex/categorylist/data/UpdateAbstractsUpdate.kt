/*
 * Reducer that replaces the state's abstracts with the given lazy value as is, leaving the other
 * fields, including firstPage, unchanged.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

class UpdateAbstractsUpdate(private val abstractsAll: LazyData<PagedList<Abstract>>) :
    suspend (CategoryListState) -> CategoryListState {

    override suspend fun invoke(state: CategoryListState): CategoryListState {
        return state.copy(
            abstractsAll = abstractsAll,
        )
    }
}
