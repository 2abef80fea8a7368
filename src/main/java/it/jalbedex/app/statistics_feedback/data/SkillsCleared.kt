/*
 * Returns a copy of the state with its save result reset to empty.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun skillsCleared(state: StatisticsFeedbackState) = state.copy(
    save = LazyData.Empty
)
