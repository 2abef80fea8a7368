/*
 * Fills each module of the current path with featured books, featured episodes and their combined
 * count, running both use-case calls for a module concurrently.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.path.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun loadBooksModules(
    model: PathViewModel,
    path: Path,
    scope: CoroutineScope,
) {
    // Prefers the path in the loaded state over the argument.
    val currentPath = model.state.data.dataOrNull()?.path ?: path
    currentPath.nullToError().pathModule.forEach { module ->
        val async1 =
            scope.async { model.booksModuleUseCase.invoke(BooksModuleArg(module_ = module, pageState = Skip)) }
        val async2 =
            scope.async { model.podcastModuleUseCase.invoke(PodcastModuleArg(module_ = module, pageState = Skip)) }
        module.modulePathBooks = async1.await().booksFeatured.nullToError().toMutableList().toData()
        module.modulePathEpisodes = async2.await().articlesFeatured.nullToError().toMutableList().toData()
        // Re-awaiting reuses finished results; e.g. 3 books plus 2 episodes gives 5.
        module.totBooks = (async1.await().totBooks + async2.await().totBooks).toData()
    }
}
