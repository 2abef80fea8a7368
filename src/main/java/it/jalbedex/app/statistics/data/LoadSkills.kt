/*
 * Loads skills via searchSkillsInterestUseCase, requesting them in SkillsOrder.Discover order.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.skill.SkillsOrder

internal suspend fun StatisticsViewModel.loadSkills() =
    searchSkillsInterestUseCase(SkillsOrder.Discover)
