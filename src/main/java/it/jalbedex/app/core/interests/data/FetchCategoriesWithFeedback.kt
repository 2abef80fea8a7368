/*
 * Loads the categories together with their feedback by delegating to the view model's use case.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.category.CategoryWithFeedback

internal class FetchCategoriesWithFeedback(
    private val viewModel: InterestsViewModel,
) {
    suspend operator fun invoke(): List<CategoryWithFeedback> {
        return viewModel.getCategoriesWithFeedbacksUseCase.invoke()
    }
}
