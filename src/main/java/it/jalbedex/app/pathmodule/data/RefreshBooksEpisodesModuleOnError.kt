package it.jalbedex.app.pathmodule.data

/**
 * Refresh failures emit nothing, so the current state stays as it was.
 */
internal suspend fun refreshBooksEpisodesModuleOnError(e: Throwable) {
    // Errors are ignored.
}
