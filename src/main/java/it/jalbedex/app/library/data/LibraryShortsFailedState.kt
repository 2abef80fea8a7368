/*
 * Turns a thrown exception into the error value of the shorts field through the supplied mapper.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

/**
 * Suspending because toError is itself awaited.
 */
internal suspend fun LibraryState.libraryShortsFailedState(
    exception: Throwable,
    errorMapper: ErrorMapper,
): LibraryState =
    copy(libraryShorts = exception.toError(errorMapper))
