/*
 * A state reducer that marks the category data as loading and keeps every other state field.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.datatype.LazyData

internal class LoadingState : suspend (CategoryState) -> CategoryState {

    override suspend operator fun invoke(state: CategoryState): CategoryState =
        state.copy(data = LazyData.Loading())
}
