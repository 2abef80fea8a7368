/*
 * Fetches skills of interest in Discover order for a refresh, straight from the use case.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder

suspend fun loadRefreshSkills(model: StatisticsViewModel): List<SkillWithFeedback> =
    model.searchSkillsInterestUseCase.invoke(SkillsOrder.Discover)
