/*
 * Each list from the source flow is saved to the view model state. Downstream gets its getDiff
 * against the previous list, or an empty list when none was stored yet.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractDiffFlow(
    private val source: Flow<List<AbstractUpdate>>,
    private val viewModel: ArticleViewModel
) : Flow<List<AbstractUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractUpdate>>) {
        source.collect(AbstractDiffCollector(collector, viewModel))
    }

}
