/*
 * Returns a copy of the state with its save result marked as loading.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun skillsLoading(state: StatisticsFeedbackState) = state.copy(save = LazyData.Loading())
