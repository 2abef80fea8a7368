package it.jalbedex.app.discover.data

// Failures while refreshing shorts are ignored.
fun refreshShortsError(error: Throwable) {
}
