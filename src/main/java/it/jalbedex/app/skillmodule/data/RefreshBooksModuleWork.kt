/*
 * Restarts the books refresh by cancelling any running skillsJob, starting the books and user
 * loads in scope, and emitting their combined state.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.ext.catchToNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun SkillModuleViewModel.refreshBooksModuleWork(scope: CoroutineScope) {
    catchToNull { skillsJob?.cancel() }
    skillsJob = null

    // Both loads are started before either is awaited, so they run concurrently.
    val booksSkill = scope.async { loadBooksOthers() }
    val user = scope.async { loadUser() }

    emit { refreshedBooksState(user, booksSkill) }
}
