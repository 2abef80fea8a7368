/*
 * Records a failed user fetch by mapping the exception to the user field's error value.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

/**
 * Suspending because toError is awaited.
 */
internal suspend fun LibraryState.userFailedState(
    exception: Throwable,
    errorMapper: ErrorMapper,
): LibraryState =
    copy(user = exception.toError(errorMapper))
