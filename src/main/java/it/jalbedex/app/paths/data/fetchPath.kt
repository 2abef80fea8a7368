/*
 * Loads path details for the id from idArg() through getPathDetailUseCase.
 */
package it.jalbedex.app.paths.data

suspend fun PathViewModel.fetchPath() =
    getPathDetailUseCase(idArg())
