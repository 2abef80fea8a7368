/*
 * Builds a reducer that replaces the state data with the given skill detail and update flag.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

internal fun SkillViewModel.updateAbstractState(
    skillDetail: SkillDetail,
    updateUI: Boolean
): suspend (SkillState) -> SkillState = {
    it.copy(
        data = SkillData(
            skill = skillDetail,
            updateUI = updateUI
        ).toData()
    )
}
