/*
 * Builds the refreshed state by awaiting both pending loads and wrapping each result as data.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.statistics.StatisticsDetail

import kotlinx.coroutines.Deferred

suspend fun refreshStatisticsState(
    state: StatisticsState,
    statistics: Deferred<StatisticsDetail>,
    skills: Deferred<List<SkillWithFeedback>>
): StatisticsState = state.copy(
    statistics = statistics.await().copy().toData(),
    categories = statistics.await().categoriesWithFeedback.toData(),
    skills = skills.await().toData()
)
