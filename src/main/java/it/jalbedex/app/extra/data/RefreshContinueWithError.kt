package it.jalbedex.app.extra.data

/**
 * The throwable is dropped and continueWith state is left unchanged.
 */
internal class RefreshContinueWithError {
    // Errors while refreshing are ignored
    suspend operator fun invoke(e: Throwable) {
    }
}
