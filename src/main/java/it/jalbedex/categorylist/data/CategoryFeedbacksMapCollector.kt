/*
 * Turns full category feedback lists into diffs against the list last stored in the view model
 * state, then records the new list there.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.category.CategoryFeedback

import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFeedbacksMapCollector(
    private val collector: FlowCollector<List<CategoryFeedback>>,
    private val model: CategoryListViewModel
) : FlowCollector<List<CategoryFeedback>> {
    override suspend fun emit(value: List<CategoryFeedback>) {
        // Both values are taken before the state update below, so they compare against the
        // previous list, not the new one.
        val isEmpty = model.state.lastCategoryFeedbackUpdate.isEmpty()
        val diffs =
            CategoryFeedback.getDiff(model.state.lastCategoryFeedbackUpdate, value)

        // Store the full list, then forward only the changes; the first update forwards nothing.
        model.emit(UpdateCategoryFeedbackState(value))
        collector.emit(if (isEmpty) emptyList() else diffs)
    }
}
