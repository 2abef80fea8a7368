/*
 * Moves both skills and skill levels in the given state to error, mapping the throwable through
 * errorMapper.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.data.error.toError

internal suspend fun StatisticsFeedbackViewModel.skillsErrorState(
    state: StatisticsFeedbackState,
    e: Throwable,
) = state
    .copy(
        skills = state.skills.toError(errorMapper, e),
        levelsSkill = state.levelsSkill.toError(errorMapper, e),
    )
