package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

/**
 * The flag is read from the view model's state, not the state argument, so the two may differ.
 */
suspend fun SkillViewModel.skillDataStateKeepingUpdate(
    state: SkillState,
    skillDetail: SkillDetail
): SkillState {
    // Inverse of the view model's current updateUI flag; false when there is no data yet
    val updateUI = this.state.data.currentOrPrevious()
        ?.let { !it.updateUI } ?: false
    return state.copy(
        data = SkillData(skillDetail, updateUI).toData()
    )
}
