/*
 * Returns a state copy whose data is a SkillData built from the stored skill detail and updateUI
 * flag, wrapped by toData.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

class SkillDataUpdate(
    private val skillDetail: SkillDetail,
    private val updateUI: Boolean
) {
    operator fun invoke(state: SkillState): SkillState {
        val data = SkillData(skill = skillDetail, updateUI = updateUI)
        return state.copy(data = data.toData())
    }
}
