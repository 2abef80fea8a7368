/*
 * Category feedback counterpart of the article update flow: every upstream emission is diffed
 * against stored feedback before it reaches the downstream collector.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.category.CategoryFeedback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryFeedbackFlow(
    private val flow: Flow<List<CategoryFeedback>>,
    private val model: DiscoverViewModel
) : Flow<List<CategoryFeedback>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryFeedback>>) {
        // Each collect call builds its own mapping collector.
        flow.collect(CategoryFeedbackMapCollector(collector, model))
    }
}
