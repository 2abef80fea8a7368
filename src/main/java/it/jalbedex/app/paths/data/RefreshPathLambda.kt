package it.jalbedex.app.paths.data

/**
 * Completes without rethrowing, so a failed refresh does not propagate.
 */
internal class RefreshPathLambda : suspend (Throwable) -> Unit {
        override suspend fun invoke(value: Throwable) {
            // Refresh failures are ignored.
        }
    }
