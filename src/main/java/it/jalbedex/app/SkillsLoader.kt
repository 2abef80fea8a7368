/*
 * Fetches skills from the search use case using the Discover ordering.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillsOrder

internal suspend fun JalbeDexViewModel.loadSkills(): List<Skill> =
  searchAllSkillsUseCase(SkillsOrder.Discover)
