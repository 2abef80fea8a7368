package it.jalbedex.app.article.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

/** Stores the latest abstract updates in the state and emits what changed since the previous ones. */
internal class AbstractDiffCollector(
    private val collector: FlowCollector<List<AbstractUpdate>>,
    private val viewModel: ArticleViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        val lastUpdate = viewModel.state.lastAbstractUpdate
        // An empty stored list yields no diffs, so the first list only sets the baseline.
        val diffs = if (lastUpdate.isEmpty()) listOf() else AbstractUpdate.getDiff(lastUpdate, value)
        // Stored before emitting, so the next list is compared against this one.
        viewModel.emit { it.copy(lastAbstractUpdate = value) }
        collector.emit(diffs)
    }

}
