/*
 * Saves the changed category feedbacks on the default dispatcher, logs how many more categories
 * are liked than before, then navigates back.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsFeedbackViewModel.saveCategoriesAndGoBack() {
    withContext(Dispatchers.Default) {
        saveCategoryFeedbacks()
    }
    // Only the number of newly liked categories is logged
    (state.categories.dataOrNull() ?: emptyList())
        .filter { categoryWithFeedback ->
            categoryWithFeedback.feedback == Feedback.Like
        }
        .size
        .minus(
            other = state.categoriesLiked.size,
        )
        .takeIf { add: Int -> add > 0 }
        ?.also { add: Int ->
            logAnalyticsEventUseCase(
                event = AnalyticsEvent.CategoryLiked,
                EAnalyticsProvider.ALL,
                add,
            )
        }
    // Navigation happens only after saving has finished.
    navigationManager.back()
}
