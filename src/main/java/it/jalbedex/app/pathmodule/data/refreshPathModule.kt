package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.ext.catchToNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * `PathModuleViewModel` extension function used to refresh and fetch all the panes (user, books, episodes) of the Path module screen.
 *
 * @param scope Coroutine scope used to launch parallel async operations.
 */
suspend fun PathModuleViewModel.refreshPathModule(
    scope: CoroutineScope,
) {

    // Cancel any earlier paths job before this refresh starts its own fetches.
    catchToNull {
        pathsJob?.cancel()
    }
    pathsJob = null

    // 1) emit the state update that precedes the refresh
    emit(episodesSnapshotUpdate())

    // 2) launch parallel refreshes for panes
    val jobBooks = scope.async { fetchBooksPath() }
    // All three fetches start before any is awaited, so they run concurrently; combinedPathState
    // receives the unfinished Deferreds.
    val jobEpisodes = scope.async { fetchEpisodesPath() }
    val userJob = scope.async { fetchUser() }

    // 3) wait and merge into the same state snapshot
    emit(
        combinedPathState(userJob, jobBooks, jobEpisodes)
    )
}
