/*
 * Returns a copy of the path state with data set to the throwable mapped through errorMapper.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.data.error.toError

suspend fun PathViewModel.errorState(
    state: PathState,
    e: Throwable,
) = state.copy(data = e.toError(errorMapper))
