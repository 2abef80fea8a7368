/*
 * Returns a copy of the state with its categories marked as empty.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun StatisticsFeedbackState.categoriesEmpty(): StatisticsFeedbackState = copy(
    categories = LazyData.Empty,
)
