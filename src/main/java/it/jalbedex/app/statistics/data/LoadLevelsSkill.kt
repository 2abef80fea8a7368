/*
 * Loads the skill levels via getLevelsSkillUseCase, passing Policy.LocalFirst as its policy.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.domain.policy.Policy

internal suspend fun StatisticsViewModel.loadLevelsSkill() = getLevelsSkillUseCase(Policy.LocalFirst)
