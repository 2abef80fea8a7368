/*
 * Saves pending category feedback off the main thread, logs how many likes were gained since the
 * last load, then navigates back.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveCategoriesFeedbacksUpdate(
    private val viewModel: InterestsViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            SaveCategoriesFeedbacksCall((viewModel)).invoke()
        }
        val countLiked = viewModel.state.value.categories.dataOrNull().orEmpty()
            .filter { it.feedback == Feedback.Like }.size
        val lastCountLiked = viewModel.state.value.categoriesLiked.size
        // Compares current likes with the baseline from the last load: 5 liked now against 3
        // before gives a diff of 2, while removals give zero or less and log nothing.
        val diff = countLiked - lastCountLiked
        if (diff > 0) {
            viewModel.logAnalyticsEventUseCase.invoke(
                event = AnalyticsEvent.CategoryLiked,
                arrayOf(EAnalyticsProvider.ALL),
                diff
            )
        }
        viewModel.navigationManager.back()
    }
}
