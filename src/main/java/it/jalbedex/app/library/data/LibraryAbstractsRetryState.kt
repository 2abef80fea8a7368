/*
 * Returns a copy whose abstracts field is moved to loading, for a retry.
 */
package it.jalbedex.app.library.data

internal fun LibraryState.libraryAbstractsRetryState(): LibraryState =
    copy(libraryAbstracts = libraryAbstracts.toLoading())
