/*
 * Copies the state, replacing the category list and the liked categories with the given values;
 * all other fields stay unchanged.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData

internal fun StatisticsFeedbackState.toggleFeedbackState(
    categories: LazyData<List<CategoryWithFeedback>>,
    categoriesLiked: List<CategoryWithFeedback>
) = copy(
    categories = categories,
    categoriesLiked = categoriesLiked,
)
