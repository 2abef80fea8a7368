/*
 * Cancels any earlier favourites-quote job, marks libraryQuote as loading, then emits the fetched
 * result once the async call finishes.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads favourite quotes
 *
 */
internal suspend fun LibraryViewModel.loadLibraryQuote(scope: CoroutineScope) {
    catchToNull { favouritesQuoteJob?.cancel() }
    favouritesQuoteJob = null
    // Loading is emitted first, so the state shows progress before the await suspends.
    emit { copy(libraryQuote = LazyData.Loading()) }
    val libraryQuote = scope.async { getFavouritesQuote(0) }
    emit { copy(libraryQuote = libraryQuote.await().toData()) }
}
