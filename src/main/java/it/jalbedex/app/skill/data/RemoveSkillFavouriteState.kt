/*
 * Builds a state reducer that replaces the data with the given skill marked as not favourite.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData

/**
 * All other state fields are kept.
 */
internal fun SkillViewModel.removeSkillFavouriteState(
    skillDetail: SkillData,
    updateUI: Boolean
): suspend (SkillState) -> SkillState = {
    it.copy(
        data = SkillData(
            skillDetail.skill.copy(isFavourite = false),
            updateUI
        ).toData()
    )
}
