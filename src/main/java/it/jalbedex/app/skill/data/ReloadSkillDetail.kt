/*
 * Cancels the running skills job, fetches the skill detail on the default dispatcher and emits it
 * only into already loaded skill data.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.catchToNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SkillViewModel.reloadSkillDetail() {
    // interrompo il job delle skill in corso
    catchToNull { skillsJob?.cancel() }
    skillsJob = null

    val skillDetail = withContext(Dispatchers.Default) {
        getSkillDetailUseCase(idArg())
    } ?: return

    if (state.data.dataOrNull()?.skill == null) return

    // A missing current or previous value is not equal to false, so updateUI becomes false.
    val updateUI = state.data.currentOrPrevious()?.updateUI == false

    emit { it.withSkillDetail(skillDetail, updateUI) }
}
