/*
 * Replaces only data with the throwable mapped through errorMapper, keeping other fields.
 */
package it.jalbedex.category.data

import it.jalbedex.app.data.error.toError

suspend fun CategoryViewModel.errorState(
    state: CategoryState,
    e: Throwable,
) = state.copy(
    data = e.toError(errorMapper),
)
