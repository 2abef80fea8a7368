package it.jalbedex.app.skill.data

import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.launchAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Cancels the running skills job, reloads the skill with its user and levels,
 * emits the new state and then refreshes the books module.
 */
internal suspend fun SkillViewModel.refreshSkillBody(scope: CoroutineScope) {
    // The old skills job is cancelled and cleared before new loads start.
    catchToNull { skillsJob?.cancel() }
    skillsJob = null

    // The user loads alongside the detail; levels start only once the detail has returned.
    val asyncUser = scope.async { refreshSkillUser() }
    val skill = withContext(Dispatchers.Default) {
        refreshSkillDetail()
    }

    val asyncSkills = scope.async { refreshSkillLevels() }

    emit(refreshSkillResult(asyncUser, asyncSkills))

    // Books refresh runs in viewModelScope, after the new state is emitted.
    launchAction(viewModelScope, refreshBooksModule(skill))
}
