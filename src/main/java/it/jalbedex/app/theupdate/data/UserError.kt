package it.jalbedex.app.theupdate.data

import it.jalbedex.app.data.error.toError

/**
 * Return state as user occurred some error.
 */
internal suspend fun TheUpdateViewModel.userError(
    state: TheUpdateState,
    throwable: Throwable
): TheUpdateState = state.copy(user = throwable.toError(errorMapper))
