/*
 * Returns a copy whose quote field is switched to loading before a retry.
 */
package it.jalbedex.app.library.data

internal fun LibraryState.libraryQuoteRetryState(): LibraryState =
    copy(libraryQuote = libraryQuote.toLoading())
