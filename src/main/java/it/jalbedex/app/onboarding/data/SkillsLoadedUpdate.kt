/*
 * Stores skill previews as loaded skills data, each wrapped in order in a SkillItem whose flag
 * starts false.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillItem
import it.jalbedex.app.entity.skill.SkillPreview

internal class SkillsLoadedUpdate(private val skills: List<SkillPreview>) : suspend (OnboardingState) -> OnboardingState {
    override suspend fun invoke(state: OnboardingState): OnboardingState = state.copy(skills = skills.map { SkillItem(false, it) }.toData())
}
