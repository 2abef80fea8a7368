/*
 * Reloads the extra screen's sections. It first cancels jobs left from an earlier load and clears
 * their references, then emits a loading state. Next it starts the user, podcast, continue-with
 * and suggested fetches concurrently and emits a loaded state holding those deferred results.
 * Last-published articles are fetched afterwards and merged in by copying the current state.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.toPagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// ── Sections loading ──────────────────────────────────────────────────────────

suspend fun CoroutineScope.loadExtraSections(model: ExtraViewModel) {
    catchToNull { model.continueWithJob?.cancel() }
    model.continueWithJob = null
    model.categoriesJobs.values.forEach { catchToNull { it.cancel() } }
    // A fresh map replaces the old one rather than clearing it in place.
    model.categoriesJobs = mutableMapOf()
    catchToNull { model.lastPublishedJob?.cancel() }
    model.lastPublishedJob = null
    catchToNull { model.podcastJob?.cancel() }
    model.podcastJob = null

    model.emit(ExtraSectionsLoading()::invoke)
    val user = async { model.getUser() }
    val podcasts = async { model.getPodcasts(0) }
    val continueWith = async { model.getContinueWithArticles(0) }
    val suggested = async { model.getSuggestedArticlesUseCase(15).toPagedList(0, true) }
    model.emit(ExtraSectionsLoaded(podcasts, continueWith, suggested, user)::invoke)

    val lastPublished = async { model.getLastPublishedArticles(0) }
    // The await suspends this function until last-published arrives, and the copy replaces only
    // that field.
    model.emit { it.copy(lastPublished = lastPublished.await().toData()) }
}
