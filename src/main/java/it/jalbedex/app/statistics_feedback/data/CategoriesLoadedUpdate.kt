/*
 * Builds the state after categories load: both lists get the same data, pending diffs are cleared,
 * and liked categories are stored.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.toData

fun StatisticsFeedbackState.categoriesLoadedUpdate(
    categories: List<CategoryWithFeedback>,
    categoriesLiked: List<CategoryWithFeedback>,
) = copy(
    categories = categories.toData(),
    categoriesSource = categories.toData(),
    categoriesDiffs = emptyList(),
    categoriesLiked = categoriesLiked,
)
