package it.jalbedex.app.mediaread.data

/**
 * Catch branch for MediaPlayedBlock; nothing is rethrown or logged.
 */
internal class CatchErrorHandler {
    // Failures are deliberately ignored.
    suspend operator fun invoke(
        e: Throwable
    ) {
    }
}
