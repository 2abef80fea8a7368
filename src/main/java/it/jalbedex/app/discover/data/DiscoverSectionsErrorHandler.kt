package it.jalbedex.app.discover.data

class DiscoverSectionsErrorHandler {
    // Errors while loading the discover sections are ignored.
    operator fun invoke(e: Throwable) {
    }
}
