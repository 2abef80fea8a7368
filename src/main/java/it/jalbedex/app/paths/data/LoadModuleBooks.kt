/*
 * Loads one module's featured books and episodes for a path and emits state updates around the
 * load. The module is first marked loading and a loading state is emitted. Both fetches then run
 * concurrently in the given scope, their results are written into the module, and a final update
 * state is emitted.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.path.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun PathViewModel.loadModuleBooks(
    scope: CoroutineScope,
    path: Path?,
    moduleId: Int?,
    closeOtherModules: Boolean = false,
) {
    // Prefers the path already held in state and falls back to the argument, passing it through
    // nullToError.
    val pathMoment = state.data.dataOrNull()?.path ?: path.nullToError()
    // Without an explicit id, the first module of the argument path is used.
    val moduleIdMoment = moduleId ?: path?.pathModule?.firstOrNull()?.moduleId
    val syncStateUpdate: SyncStateModifier = {
        it.copy(data = PathData(pathMoment, true).toData())
    }
    // With no module id, only the update state is emitted and nothing is fetched.
    moduleIdMoment ?: run {
        emit(syncStateUpdate)
        return
    }
    if (closeOtherModules) closeAllModules()
    pathMoment.pathModule.find { it.moduleId == moduleIdMoment }?.setModulePathBooks(
        paths = LazyData.Loading()
    )
    // force is true only when updateUI on the current or previous data is false; a null value
    // leaves force false.
    val force = false == state.data.currentOrPrevious()?.updateUI
    val syncStateLoading: SyncStateModifier = {
        it.copy(data = PathData(pathMoment, !force).toData())
    }
    emit(syncStateLoading)
    // Both requests start before either is awaited, so they run in parallel.
    val defPathBooks = scope.async { getPathsFeaturedUseCase(idArg(), moduleIdMoment.toString()) }
    val defPathEpisodes = scope.async { getEpisodesFeaturedUseCase(idArg(), moduleIdMoment.toString()) }
    val pathBooks = defPathBooks.await()
    val pathEpisodes = defPathEpisodes.await()
    pathMoment.pathModule.find { it.moduleId == moduleIdMoment }?.run {
        setModulePathBooks(paths = pathBooks.booksFeatured.nullToError().toMutableList().toData())
        setRanksBooks(pathBooks.ranks.nullToError().toData())
        setModulePathEpisodes(paths = pathEpisodes.articlesFeatured.nullToError().toMutableList().toData())
        setRanksEpisodes(pathEpisodes.ranks.toData())
        // The total is the sum of both counts, e.g. 3 books plus 2 episodes gives 5.
        setTotBooks((pathBooks.totBooks + pathEpisodes.totBooks).toData())
        setModuleVisible(true)
    }
    emit(syncStateUpdate)
}
