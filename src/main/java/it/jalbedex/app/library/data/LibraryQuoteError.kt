/*
 * Returns a state reducer setting libraryQuote to the throwable mapped via errorMapper.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.data.error.toError

internal fun LibraryViewModel.libraryQuoteError(e: Throwable): suspend LibraryState.() -> LibraryState = {
    copy(libraryQuote = e.toError(errorMapper))
}
