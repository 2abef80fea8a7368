/*
 * Passes each non-empty list of category feedbacks to the view model's updateCategoryFeedbacks and
 * ignores empty lists.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.category.CategoryFeedback

import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFeedbacksCollector(private val model: CategoryListViewModel) :
    FlowCollector<List<CategoryFeedback>> {
    override suspend fun emit(value: List<CategoryFeedback>) {
        if (value.isNotEmpty()) model.updateCategoryFeedbacks(value)
    }
}
