/*
 * Replaces each incoming category feedback list with the model's diff result and forwards it
 * downstream.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.category.CategoryFeedback
import kotlinx.coroutines.flow.FlowCollector

class CategoryFeedbackMapCollector(
    private val collector: FlowCollector<List<CategoryFeedback>>,
    private val model: DiscoverViewModel
) : FlowCollector<List<CategoryFeedback>> {
    override suspend fun emit(value: List<CategoryFeedback>) {
        // Passes the stored baseline, a lambda diffing that baseline against the new list, and a
        // lambda that stores the new list as the baseline.
        val result = model.getDiff(
            model.state.lastCategoryFeedbackUpdate,
            { CategoryFeedback.getDiff(model.state.lastCategoryFeedbackUpdate, value) },
            { model.emit { it.copy(lastCategoryFeedbackUpdate = value) } }
        )
        collector.emit(result)
    }
}
