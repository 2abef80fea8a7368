/*
 * Reducer that swaps in the given lazy category data and keeps the rest of the state unchanged.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.datatype.LazyData

class UpdateCategoryFeedbacksUpdate(private val data: LazyData<CategoryListData>) :
    suspend (CategoryListState) -> CategoryListState {

    override suspend fun invoke(state: CategoryListState): CategoryListState {
        return state.copy(
            data = data
        )
    }
}
