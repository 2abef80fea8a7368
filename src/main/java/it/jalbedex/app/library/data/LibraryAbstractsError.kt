/*
 * Replaces library abstracts with an error built by toError from the thrown exception using the
 * view model's errorMapper, and turns off abstracts refreshing.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.data.error.toError

internal suspend fun LibraryState.withAbstractsError(model: LibraryViewModel, throwable: Throwable): LibraryState{
    val error = libraryAbstracts.toError(model.errorMapper, throwable)
    return copy(
        libraryAbstracts = error,
        abstractsRefreshing = false
    )
}
