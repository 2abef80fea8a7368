/*
 * wraps the detail as data in a new state, overwriting its experiencePoint with the given value,
 * even null, and carrying updateUI.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

internal fun SkillState.refreshBooksModuleState(
  skillDetail: SkillDetail,
  experiencePoint: Int?,
  updateUI: Boolean,
): SkillState =
  copy(
    skill = SkillData(
      skillDetail.copy(experiencePoint = experiencePoint),
      updateUI,
    ).toData(),
  )
