/*
 * Works like the quote loader but for shorts: it clears the previous job, emits Loading, then
 * emits the awaited getFavouritesShorts result as data.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads favourite shorts (concept and abstract pairs)
 *
 */
internal suspend fun LibraryViewModel.loadLibraryShorts(scope: CoroutineScope) {
    catchToNull { favouritesShortsJob?.cancel() }
    favouritesShortsJob = null
    emit { copy(libraryShorts = LazyData.Loading()) }
    val libraryShorts = scope.async { getFavouritesShorts(0) }
    // Await suspends until the async fetch in scope completes, and this second emit then replaces
    // Loading.
    emit { copy(libraryShorts = libraryShorts.await().toData()) }
}
