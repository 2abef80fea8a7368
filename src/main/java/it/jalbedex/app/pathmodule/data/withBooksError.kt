package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.data.error.toError

/**
 * Returns a new state where the path books are marked as erroneous.
 *
 * @param snapshot The current snapshot of the `PathModuleState`.
 * @param e The throwable exception generated during the books fetch operation.
 * @return A modified `PathModuleState` with the updated path books error.
 */
suspend fun PathModuleViewModel.withBooksError(
    snapshot: PathModuleState,
    e: Throwable,
) = snapshot.copy(
    booksPath = snapshot.booksPath.toError(errorMapper, e),
)
