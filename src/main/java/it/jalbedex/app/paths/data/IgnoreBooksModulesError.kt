package it.jalbedex.app.paths.data

/**
 * The body is empty, so every Throwable passed here is dropped.
 */
internal suspend fun ignoreBooksModulesError(t: Throwable) {
    // Errors while loading the module books are ignored.
}
