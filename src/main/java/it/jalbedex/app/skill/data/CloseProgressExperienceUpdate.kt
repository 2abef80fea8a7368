/*
 * Returns a state copy with showProgressExperience turned off and nothing else changed.
 */
package it.jalbedex.app.skill.data

class CloseProgressExperienceUpdate {
    operator fun invoke(
        state: SkillState
    ): SkillState = state.copy(showProgressExperience = false)
}
