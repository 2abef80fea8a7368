/*
 * Fetches skills through the model's searchAllSkillsUseCase, using the SkillsOrder.Discover
 * ordering.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillsOrder

internal class SkillsLoader(private val model: MediaReadViewModel) {
    suspend operator fun invoke(
    ): List<Skill> = model.searchAllSkillsUseCase(SkillsOrder.Discover)
}
