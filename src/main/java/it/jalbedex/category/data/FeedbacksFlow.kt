/*
 * Wraps an upstream flow of category-feedback lists: each list is diffed against the one kept in
 * view model state, stored as the new latest list, and the diff is sent on.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.category.CategoryFeedback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbacksFlow(
    private val upstream: Flow<List<CategoryFeedback>>,
    private val model: CategoryViewModel
) : Flow<List<CategoryFeedback>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryFeedback>>) = upstream.collect {
        // This check must run before the emit below replaces the stored list.
        val wasEmpty = model.state.lastCategoryFeedbackUpdate.isEmpty()
        val diff = CategoryFeedback.getDiff(model.state.lastCategoryFeedbackUpdate, it)
        model.emit { copy(lastCategoryFeedbackUpdate = it) }
        // The first update only initialises the stored list, so no diff is passed on
        collector.emit(if (wasEmpty) listOf() else diff)
    }
}
