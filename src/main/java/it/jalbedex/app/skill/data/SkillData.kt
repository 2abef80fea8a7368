/*
 * Pairs a SkillDetail with an updateUI flag; mock() returns SkillDetail.mock() with updateUI
 * false.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.skill.SkillDetail

data class SkillData(
    val skill: SkillDetail,
    val updateUI: Boolean
) {

    companion object {

        fun mock(): SkillData {
            return SkillData(
                skill = SkillDetail.mock(),
                updateUI = false
            )
        }
    }
}
