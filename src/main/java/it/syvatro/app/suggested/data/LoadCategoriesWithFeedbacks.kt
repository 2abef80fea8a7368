/*
 * Returns the categories with feedbacks from the use case, passing its result through nullToError.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.category.CategoryWithFeedback

internal suspend fun SuggestedViewModel.loadCategoriesWithFeedbacks(): List<CategoryWithFeedback> = getCategoriesWithFeedbacksUseCase().nullToError()
