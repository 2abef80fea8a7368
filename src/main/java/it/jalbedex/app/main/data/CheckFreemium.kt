package it.jalbedex.app.main.data

internal suspend fun MainViewModel.checkFreemium(e: Throwable) {
    // Failures of the freemium check are ignored.
}
