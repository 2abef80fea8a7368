package it.jalbedex.app.discover.data

/**
 * This handler changes no state and emits no event on failure.
 */
internal suspend fun DiscoverViewModel.onOpenUpdateError(throwable: Throwable) {
    // Errors are ignored.
}
