/*
 * Queries getEpisodesFeaturedUseCase with idArg() and the module id converted to a string.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.path.PathModule

suspend fun PathViewModel.fetchEpisodesFeatured(module: PathModule) =
    getEpisodesFeaturedUseCase(idArg(), module.moduleId.toString())
