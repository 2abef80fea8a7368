/*
 * Fetches skill levels local-first; a null result becomes an empty list.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.skill.Level

suspend fun StatisticsFeedbackViewModel.loadLevelsSkill(): List<Level> =
    getLevelsSkillUseCase(Policy.LocalFirst).orEmpty()
