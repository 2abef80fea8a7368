package it.jalbedex.app.discover.data

// Failures while refreshing paths are ignored.
fun refreshPathsError(error: Throwable) {
}
