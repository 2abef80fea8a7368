/*
 * Turns a failed updates load into state: a failed refresh (page 0) empties the list and puts the
 * error on firstPage, while a failed later page keeps the list.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

/**
 * Return the given state according to page value.
 */
internal suspend fun TheUpdateViewModel.updatesError(
    state: TheUpdateState,
    page: Int,
    throwable: Throwable
): TheUpdateState {
    return if (page == 0) {
        state.copy(
            updates = LazyData.Empty,
            firstPage = throwable.toError(errorMapper)
        )
    } else {
        // Items already loaded stay in the list, with the mapped error attached to them.
        state.copy(updates = state.updates.toError(errorMapper, throwable))
    }
}
