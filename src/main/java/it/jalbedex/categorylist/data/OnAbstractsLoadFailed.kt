/*
 * Returns the given state with its abstracts list turned into an error that is mapped from the
 * throwable.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.data.error.toError

internal suspend fun CategoryListViewModel.onAbstractsLoadFailed(
    state: CategoryListState,
    e: Throwable
): CategoryListState {
    return state.copy(
        abstractsAll = state.abstractsAll.toError(errorMapper, e)
    )
}
