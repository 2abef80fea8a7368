/*
 * Terminal collector that passes each non-empty category feedback list to the view model.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.category.CategoryFeedback
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFeedbackUpdatesCollector<T>(
    private val model: DiscoverViewModel,
) : FlowCollector<List<CategoryFeedback>> {
    override suspend fun emit(value: List<CategoryFeedback>) {
        // Empty lists are dropped without touching the model.
        if (value.isNotEmpty()) {
            model.updateCategoryFeedbacks(value)
        }
    }
}
