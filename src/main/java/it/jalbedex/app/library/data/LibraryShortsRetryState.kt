/*
 * Copies the state with the shorts field moved to loading for a retry.
 */
package it.jalbedex.app.library.data

internal fun LibraryState.libraryShortsRetryState(): LibraryState =
    copy(libraryShorts = libraryShorts.toLoading())
