/*
 * Turns each article update snapshot from the source flow into its diff against the previous
 * snapshot. That snapshot is kept in the view model state as lastArticleUpdate, and the diff is
 * emitted downstream.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdatesMapFlow(
    private val source: Flow<List<ArticleUpdate>>,
    private val viewModel: LibraryViewModel
) :
    Flow<List<ArticleUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) {
        source.collect(object : FlowCollector<List<ArticleUpdate>> {
            override suspend fun emit(value: List<ArticleUpdate>) {
                // This must be read before the state write below. After an empty snapshot the next
                // one counts as the first, so five incoming updates yield an empty list.
                val wasEmpty = viewModel.state.lastArticleUpdate.isEmpty()
                val diff = ArticleUpdate.getDiff(viewModel.state.lastArticleUpdate, value)
                viewModel.emit { it.copy(lastArticleUpdate = value) }
                // The first snapshot has nothing to diff against, so no changes are forwarded
                collector.emit(if (wasEmpty) emptyList() else diff)
            }
        })
    }
}
