/*
 * Fetches categories paired with feedback through the view model's use case.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.category.CategoryWithFeedback

suspend fun StatisticsFeedbackViewModel.loadCategoriesWithFeedbacks(): List<CategoryWithFeedback> =
    getCategoriesWithFeedbacksUseCase()
