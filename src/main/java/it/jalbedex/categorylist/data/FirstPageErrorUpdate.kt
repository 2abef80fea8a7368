/*
 * Reducer for a failed first-page load: turns the throwable into an error through the view model's
 * mapper and stores it as the first page.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

class FirstPageErrorUpdate(
    private val throwable: Throwable,
    private val viewModel: CategoryListViewModel
) : suspend (CategoryListState) -> CategoryListState {

    override suspend fun invoke(state: CategoryListState): CategoryListState {
        val error = throwable.toError<Unit>(viewModel.errorMapper)
        // Abstracts are reset to empty alongside the error.
        return state.copy(
            abstractsAll = LazyData.Empty,
            firstPage = error,
        )
    }
}
