/*
 * Fetches skills with their feedback from the interest search use case, in discover order.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder

internal suspend fun StatisticsFeedbackViewModel.searchDiscoverSkills(): List<SkillWithFeedback> =
    searchSkillsInterestUseCase(SkillsOrder.Discover)
