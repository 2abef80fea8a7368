/*
 * Builds a list that pairs each category from GetCategoriesUseCase with its feedback. It passes
 * the loaded categories to GetCategoriesFeedbacksUseCase, then matches the returned feedbacks to
 * categories by categoryId.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class GetCategoriesWithFeedbacksUseCase @Inject constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getCategoriesFeedbacksUseCase: GetCategoriesFeedbacksUseCase,
) {

    suspend operator fun invoke() = coroutineScope {
        val categories = getCategoriesUseCase()
        val feedbacks = getCategoriesFeedbacksUseCase(categories)

        // Output keeps the order of the categories. If several feedbacks share an id, the first
        // one wins. A category with no match gets Feedback.Empty.
        categories.map { category ->
            CategoryWithFeedback(
                category = category,
                feedback = feedbacks.firstOrNull { it.categoryId == category.id }?.feedback
                    ?: Feedback.Empty,
            )
        }
    }

}
