/*
 * Wraps a category feedback flow so each collection goes through CategoryFeedbacksMapCollector,
 * which records every full list in view model state and hands diffs to the downstream collector.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.category.CategoryFeedback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFeedbacksMappedFlow(
    private val flow: Flow<List<CategoryFeedback>>,
    private val model: CategoryListViewModel
) : Flow<List<CategoryFeedback>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryFeedback>>) {
        flow.collect(CategoryFeedbacksMapCollector(collector, model))
    }
}
