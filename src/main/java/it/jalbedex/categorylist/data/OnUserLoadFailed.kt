/*
 * Returns the given state with its main data replaced by an error that is mapped from the
 * throwable.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.data.error.toError

internal suspend fun CategoryListViewModel.onUserLoadFailed(
    state: CategoryListState,
    e: Throwable
): CategoryListState {
    return state.copy(
        data = e.toError(errorMapper)
    )
}
