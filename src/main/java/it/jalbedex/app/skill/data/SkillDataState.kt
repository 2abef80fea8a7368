/*
 * Returns a copy of the state holding the skill detail and the given updateUI flag as loaded
 * SkillData.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

suspend fun SkillViewModel.skillDataState(
    state: SkillState,
    skillDetail: SkillDetail,
    updateUI: Boolean
): SkillState {
    return state.copy(
        data = SkillData(skillDetail, updateUI).toData()
    )
}
