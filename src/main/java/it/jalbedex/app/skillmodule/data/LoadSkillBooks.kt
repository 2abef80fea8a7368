/*
 * Fetches page 0 of the other books for the view model's current skill and module.
 * GetBooksModuleAction runs it as the async block that loads the books.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

import kotlinx.coroutines.CoroutineScope

class LoadSkillBooks(
    private val viewModel: SkillModuleViewModel
) : suspend CoroutineScope.() -> PagedList<Abstract> {
    override suspend fun invoke(
        scope: CoroutineScope
    ): PagedList<Abstract> = viewModel.getBooksOthers(
        page = 0,
        idSkill = viewModel.idSkill(),
        idModule = viewModel.idModule()
    )
}
