/*
 * Fetches skill levels under the LocalFirst policy, passing the use-case result through
 * nullToError.
 */
package it.jalbedex.app

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.skill.Level

internal suspend fun JalbeDexViewModel.loadLevelsSkill(): List<Level> =
  getLevelsSkillUseCase(Policy.LocalFirst).nullToError()
