/*
 * Queries getPathsFeaturedUseCase with idArg() and the module id converted to a string.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.path.PathModule

suspend fun PathViewModel.fetchBooksFeatured(module: PathModule) =
    getPathsFeaturedUseCase(idArg(), module.moduleId.toString())
