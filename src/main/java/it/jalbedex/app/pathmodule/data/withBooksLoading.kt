package it.jalbedex.app.pathmodule.data

/**
 * Produces a state where the path books are displayed in a "loading" state.
 *
 * @param snapshot The current snapshot of the `PathModuleState`.
 * @return A modified `PathModuleState` where 'booksPath' is set to a loading state.
 */
fun PathModuleViewModel.withBooksLoading(snapshot: PathModuleState) =
    snapshot.copy(
        booksPath = snapshot.booksPath.toLoading(),
    )
