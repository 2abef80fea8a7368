/*
 * Reducer that marks the category list data as loading and keeps every other state field.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.datatype.LazyData

class LoadingState : suspend (CategoryListState) -> CategoryListState {
    override suspend operator fun invoke(state: CategoryListState): CategoryListState =
        state.copy(data = LazyData.Loading())
}
