/*
 * Passes each list from the source flow through the view model's getDiff, along with the stored
 * lastArticleUpdate, and emits the result downstream.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdateFlow(private val source: Flow<List<ArticleUpdate>>, private val viewModel: JalbeDexViewModel) :
        Flow<List<ArticleUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) {
        // The diff lambda reads lastArticleUpdate when it runs, and the trailing callback stores
        // the new list there.
        source.collect { value ->
            collector.emit(
                    viewModel.getDiff(
                            viewModel.state.lastArticleUpdate,
                            { ArticleUpdate.getDiff(viewModel.state.lastArticleUpdate, value) }
                    ) {
                        // Remember the received updates as the last known ones
                        viewModel.emit { state -> state.copy(lastArticleUpdate = value) }
                    })
        }
    }
}
