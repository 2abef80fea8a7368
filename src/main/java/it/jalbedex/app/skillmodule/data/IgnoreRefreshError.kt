package it.jalbedex.app.skillmodule.data

/**
 * Does nothing with the error, so a failed refresh changes no state here.
 */
internal suspend fun ignoreRefreshError(e: Throwable) {
    // Refresh errors are ignored.
}
