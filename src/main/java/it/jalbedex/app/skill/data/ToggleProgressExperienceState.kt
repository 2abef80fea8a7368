/*
 * Reducer that sets progressExperience to true and keeps every other state field.
 */
package it.jalbedex.app.skill.data

internal val toggleProgressExperienceState: suspend (SkillState) -> SkillState = {
    it.copy(progressExperience = true)
}
