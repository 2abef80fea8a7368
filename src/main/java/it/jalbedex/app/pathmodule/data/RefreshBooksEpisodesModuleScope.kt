/*
 * Cancels any earlier paths job, then starts the user, books and episodes fetches in parallel.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.ext.catchToNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun PathModuleViewModel.refreshBooksEpisodesModuleScope(scope: CoroutineScope) {
    // The earlier job is cancelled inside catchToNull and then cleared, so a later refresh does
    // not find a stale job.
    catchToNull { pathsJob?.cancel() }
    pathsJob = null

    val booksPath = scope.async { refreshBooksPathFetch() }
    val episodesPath = scope.async { refreshEpisodesPathFetch() }
    val user = scope.async { refreshUserFetch() }

    // The reducer awaits the three parallel results, so the state is built only after every fetch
    // finishes.
    emit { state ->
        refreshBooksEpisodesModuleCollect(
            state = state,
            user = user,
            booksPath = booksPath,
            episodesPath = episodesPath,
        )
    }
}
