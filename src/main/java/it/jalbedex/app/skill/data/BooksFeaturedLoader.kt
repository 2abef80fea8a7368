/*
 * Fetches one module's featured books by passing idArg() and the module id to the use case.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.skill.BooksFeatured

suspend fun SkillViewModel.loadBooksFeatured(
    idModule: String
): BooksFeatured {
    return getBooksFeaturedUseCase(
        idArg(),
        idModule
    )
}
