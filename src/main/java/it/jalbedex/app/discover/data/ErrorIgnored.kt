package it.jalbedex.app.discover.data

/**
 * Accepts any Throwable and returns normally, so callers carry on as if nothing failed.
 */
class ErrorIgnored {
    // Failures are deliberately ignored.
    suspend operator fun invoke(e: Throwable) {
    }
}
