/*
 * Starts getPaths(0) in the caller's scope, then emits a state update that awaits that result and
 * stores it as paths.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun DiscoverViewModel.refreshPaths(scope: CoroutineScope) {
    val job = scope.async { getPaths(0) }
    emit { state -> state.copy(paths = job.await().toData()) }
}
