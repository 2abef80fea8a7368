/*
 * fetches the skill levels through getLevelsSkillUseCase with the LocalFirst policy.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.skill.Level

internal suspend fun SkillViewModel.getSkillLevels(): List<Level> =
  getLevelsSkillUseCase(Policy.LocalFirst)
