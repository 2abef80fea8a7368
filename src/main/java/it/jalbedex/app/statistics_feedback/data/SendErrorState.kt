/*
 * Copies the state, turning its save field into an error mapped from the throwable.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.data.error.toError

internal suspend fun StatisticsFeedbackViewModel.sendErrorState(state: StatisticsFeedbackState, e: Throwable) = state.copy(
    save = state.save.toError(errorMapper, e),
)
