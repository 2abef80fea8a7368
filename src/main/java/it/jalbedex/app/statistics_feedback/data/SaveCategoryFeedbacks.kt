/*
 * Sends each changed category's id and feedback, as pairs, to the feedback use case.
 */
package it.jalbedex.app.statistics_feedback.data

internal suspend fun StatisticsFeedbackViewModel.saveCategoryFeedbacks(
) = setCategoriesFeedbackUseCase(
    state
        .categoriesDiffs
        .map { categoryWithFeedback ->
            categoryWithFeedback.category.id to categoryWithFeedback.feedback
        }
)
