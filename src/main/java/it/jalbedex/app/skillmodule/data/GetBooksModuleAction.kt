/*
 * Starts a books reload by clearing any running skills job and marking the first page as loading.
 * It then starts the books and user loads concurrently in the given scope and hands both pending
 * results to SetBooksLoadedAction, which awaits them.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.ext.catchToNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class GetBooksModuleAction(
    private val viewModel: SkillModuleViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catchToNull swallows any error from the cancel call, so the field is still cleared to
        // null after it.
        catchToNull { viewModel.skillsJob?.cancel() }
        viewModel.skillsJob = null
        viewModel.emit(SetBooksLoadingAction())
        val booksSkill = scope.async(block = LoadSkillBooks(viewModel))
        val user = scope.async(block = LoadUser(viewModel))
        viewModel.emit(
            SetBooksLoadedAction(
                user = user,
                booksSkill = booksSkill,
                viewModel = viewModel
            )
        )
    }

}
