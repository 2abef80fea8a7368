/*
 * Loads the library screen's abstract sections. It first emits a loading state, then starts four
 * fetches concurrently in the caller's scope, reads downloaded abstracts, combines all five into
 * one update and emits it.
 */
package it.jalbedex.app.library.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchLibraryAbstracts(model: LibraryViewModel, refresh: Boolean) {
    // Set loading state
    model.emit(loadingStateUpdate(refresh))

    // Fetch data
    val libraryAbstractsDeferred = async { model.libraryAbstracts() }
    val likedAbstractDeferred = async { model.likedAbstracts() }
    val continueWithAbstractDeferred = async { model.continueWithAbstracts() }
    val completedAbstractsDeferred = async { model.completedAbstracts() }
    // Taken without async, unlike the four fetches above; abstractsUpdate receives the Deferred
    // handles themselves, not awaited results.
    val downloadedAbstracts = model.getDownloadedAbstractsUseCase()

    // Append Data
    val update = abstractsUpdate(
        libraryAbstractDeferred = libraryAbstractsDeferred,
        continueWithAbstractDeferred = continueWithAbstractDeferred,
        completedAbstractsDeferred = completedAbstractsDeferred,
        likedAbstractDeferred = likedAbstractDeferred,
        downloadedAbstracts = downloadedAbstracts
    )
    model.emit(update)
}
