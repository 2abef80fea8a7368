/*
 * Marks the quote field as loaded with the given paged list, in a copy that keeps the other
 * fields.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote

internal fun LibraryState.libraryQuoteLoadedState(
    newFavouritesQuotes: PagedList<Quote>
): LibraryState = copy(libraryQuote = newFavouritesQuotes.toData())
