package it.jalbedex.app.discover.data

/**
 * A failed refresh leaves continueWith untouched, since nothing happens here.
 */
internal suspend fun DiscoverViewModel.onRefreshContinueWithError(throwable: Throwable) {
    // Errors are ignored.
}
