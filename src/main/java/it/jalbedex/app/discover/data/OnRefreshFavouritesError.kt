package it.jalbedex.app.discover.data

/**
 * A failed refresh leaves favourites untouched, since nothing happens here.
 */
internal suspend fun DiscoverViewModel.onRefreshFavouritesError(throwable: Throwable) {
    // Errors are ignored.
}
