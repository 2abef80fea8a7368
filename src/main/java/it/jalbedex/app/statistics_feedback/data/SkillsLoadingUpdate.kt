/*
 * Sets both the shown and source skill lists to loading.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData

fun StatisticsFeedbackState.skillsLoadingUpdate() = copy(
    skillsSource = LazyData.Loading(),
    skills = LazyData.Loading(),
)
