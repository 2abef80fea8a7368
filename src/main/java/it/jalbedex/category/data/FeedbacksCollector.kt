/*
 * Passes category-feedback diffs to the view model, skipping empty lists, so the first update from
 * FeedbacksFlow, which only initialises the list, changes nothing.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.category.CategoryFeedback
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbacksCollector(private val model: CategoryViewModel) :
    FlowCollector<List<CategoryFeedback>> {

    override suspend fun emit(value: List<CategoryFeedback>) {
        if (value.isNotEmpty()) {
            model.updateCategoryFeedbacks(value)
        }
    }
}
