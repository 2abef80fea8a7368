/*
 * Returns a copy of the state with categories reset to a new loading value.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun StatisticsFeedbackState.categoriesLoading(): StatisticsFeedbackState = copy(
    categories = LazyData.Loading()
)
