/*
 * Sets both the shown and source category lists to loading.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData

fun StatisticsFeedbackState.categoriesLoadingUpdate() = copy(
    categoriesSource = LazyData.Loading(),
    categories = LazyData.Loading(),
)
