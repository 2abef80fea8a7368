/*
 * Turns each full list of article updates into the changes since the last stored list, stores the
 * new list in view model state and forwards the changes.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticlesDiffCollector<T>(
    private val collector: FlowCollector<List<ArticleUpdate>>,
    private val model: SectionViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val articles = value as List<ArticleUpdate>
        // Both values are read before the state update so they compare against the previous list.
        val wasEmpty = model.state.lastArticlesUpdate.isEmpty()
        val difference = ArticleUpdate.getDiff(model.state.lastArticlesUpdate, articles)
        model.emit(ArticlesStateUpdate(articles))
        // The first update only stores the baseline, so nothing is forwarded
        collector.emit(if (wasEmpty) emptyList() else difference)
    }
}
