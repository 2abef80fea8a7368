/*
 * Builds a reducer that copies only the given skill's experience points into the loaded skill.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

/**
 * Reads the view model state, not the reducer argument, and throws when no data is loaded.
 */
internal fun SkillViewModel.updateSkillXpState(
    skill: SkillDetail,
    updateUI: Boolean
): suspend (SkillState) -> SkillState = {
    val skillData = state.data.dataOrNull()!!
    val skillDetail = skillData.skill.copy(experiencePoint = skill.experiencePoint)
    it.copy(
        data = SkillData(
            skill = skillDetail,
            updateUI = updateUI
        ).toData()
    )
}
