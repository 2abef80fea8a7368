/*
 * Replaces the state's data with a new SkillData wrapping the detail and updateUI flag.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

fun SkillState.withSkillDetail(skillDetail: SkillDetail, updateUI: Boolean): SkillState {
    return copy(data = SkillData(skillDetail, updateUI).toData())
}
