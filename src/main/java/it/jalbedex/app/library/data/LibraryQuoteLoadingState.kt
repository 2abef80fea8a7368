package it.jalbedex.app.library.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Only libraryQuote becomes Loading; every other field is kept.
 */
internal fun LibraryState.withLibraryQuoteLoading() =
    copy(libraryQuote = LazyData.Loading())
